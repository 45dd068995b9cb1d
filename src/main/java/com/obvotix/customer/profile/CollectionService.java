/*
 * Declares the Retrofit endpoints for listing, adding and deleting goods favorites and product
 * favorites. Each method only builds a Call that the caller must execute or enqueue. The goods add
 * and delete requests pass the item or record id as a query parameter alongside a body, while the
 * three product requests carry all their input in the body.
 */
package com.obvotix.customer.profile;

import com.obvotix.customer.profile.data.GoodsCollectionInfoWrapper;
import com.obvotix.customer.profile.data.ProductCollectionInfoWrapper;
import com.obvotix.customer.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CollectionService {

    /**
     * 查询商品收藏列表
     */
    @POST("/shop/itemFavorite/customer/list")
    Call<GoodsCollectionInfoWrapper> getGoodsFavorite(@Body RequestBody body);

    /**
     * 添加商品收藏
     */
    @POST("/shop/itemFavorite/customer/add")
    Call<Result> addGoodsFavorite(@Query("itemId") String itemId,
                                  @Body RequestBody body);

    /**
     * 删除商品收藏
     */
    @POST("/shop/itemFavorite/customer/del")
    Call<Result> deleteGoodsFavorite(@Query("id") String id,
                                     @Body RequestBody body);

    /**
     * 查询商品收藏
     */
    @POST("/product/productFavorite/page")
    Call<ProductCollectionInfoWrapper> getProductFavorite(@Body RequestBody body);

    /**
     * 添加商品收藏
     */
    @POST("/product/productFavorite/add")
    Call<Result> addProductFavorite(@Body RequestBody body);

    /**
     * 删除商品收藏
     */
    @POST("/product/productFavorite/delete")
    Call<Result> deleteProductFavorite(@Body RequestBody body);
}
