/*
 * Declares the store and shop-order HTTP calls for Retrofit. Each method maps to a POST on a path
 * from the server root, takes its payload as a prebuilt RequestBody and, where an item or record
 * must be named, a query parameter such as priId, itemId or id. Calling a method only builds a
 * Call; nothing is sent until the caller executes or enqueues it, and each Call can be run once.
 * The response body is converted into the declared result type, such as a goods list wrapper, a
 * plain Result or a BaseResult holding a UserIntegralWallet.
 */
package com.obvotix.customer.store;

import com.obvotix.customer.opencard.data.BaseListResult;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.order.data.AlipayStoreOrderResultWrapper;
import com.obvotix.customer.order.data.StoreOrderResultWrapper;
import com.obvotix.customer.order.data.StoreOrderWxResultWrapper;
import com.obvotix.customer.profile.data.GoodsFavoriteResult;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.store.data.AreaInfo;
import com.obvotix.customer.store.data.CartGoodsWrapper;
import com.obvotix.customer.store.data.GoodsEntityWapper;
import com.obvotix.customer.store.data.GoodsListResultWapper;
import com.obvotix.customer.store.data.UserIntegralWallet;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The four payment methods share one create-order path and differ only in the type their response
 * is converted into, so the caller chooses the method whose wrapper matches the payment the body
 * requests; integral and wallet payments both use StoreOrderResultWrapper. Because every path
 * starts with "/", it replaces any path segment in the Retrofit base URL rather than being
 * appended to it.
 */
public interface StoreService {
    // 商品列表
    @POST("/shop/item/customer/list")
    Call<GoodsListResultWapper> getGoodsList(@Body RequestBody requestBody);

    // 商品详情
    @POST("/shop/item/customer/detail")
    Call<GoodsEntityWapper> getGoodsDetail(@Query("priId") String priId, @Body RequestBody requestBody);

    // 购物车列表
    @POST("/shop/shopTrolley/customer/list")
    Call<CartGoodsWrapper> getCartGoodsList(@Body RequestBody requestBody);

    // 添加商品
    @POST("/shop/shopTrolley/customer/add")
    Call<Result> addGoods(@Query("itemId") String itemId, @Body RequestBody requestBody);

    // 删除商品
    @POST("/order/shopOrder/customer/item/del")
    Call<Result> deleteGoods(@Body RequestBody requestBody);

    // 购物车修改商品
    @POST("/shop/shopTrolley/customer/changeNum")
    Call<Result> editCartGoodsNum(@Body RequestBody requestBody);

    // 删除购物车商品
    @POST("/shop/shopTrolley/customer/del")
    Call<Result> deleteCartGoods(@Query("id") String id, @Body RequestBody requestBody);

    // 订单修改商品
    @POST("/order/shopOrder/customer/item/editNum")
    Call<Result> editGoodsNum(@Body RequestBody requestBody);

    // 获取钱包积分
    @POST("/marketing/integral/rest/findCustomerIntegral")
    Call<BaseResult<UserIntegralWallet>> getUserIntegralWallet(@Body RequestBody requestBody);

    // 商城-订单详情
    @POST("/order/shopOrder/detail")
    Call<Result> getStoreOrderDetail(@Query("priId") String priId, @Body RequestBody requestBody);

    // 商城-积分支付
    @POST("/order/shopOrder/customer/create")
    Call<StoreOrderResultWrapper> payWithIntegral(@Body RequestBody requestBody);

    // 商城-微信支付
    @POST("/order/shopOrder/customer/create")
    Call<StoreOrderWxResultWrapper> payWithWx(@Body RequestBody requestBody);

    // 商城-支付宝支付
    @POST("/order/shopOrder/customer/create")
    Call<AlipayStoreOrderResultWrapper> payWithAlipay(@Body RequestBody requestBody);

    // 商城-余额支付
    @POST("/order/shopOrder/customer/create")
    Call<StoreOrderResultWrapper> payWithWallet(@Body RequestBody requestBody);

    // 商城-收藏
    @POST("/shop/itemFavorite/customer/add")
    Call<GoodsFavoriteResult> addGoodsFavorite(@Query("itemId") String itemId, @Body RequestBody requestBody);

    // 商城-取消收藏
    @POST("/shop/itemFavorite/customer/del")
    Call<GoodsFavoriteResult> deleteGoodsFavorite(@Query("id") String favoriteId, @Body RequestBody requestBody);

    // 获取省市二级
    @POST("/admin/area/findProvinceAndCity")
    Call<BaseListResult<AreaInfo>> getAreaList(@Body RequestBody requestBody);
}
