/*
 * Retrofit declarations for the home screen: the city product list, adding a product to the cart,
 * the unread message count and the customer code. Three of the calls post a RequestBody that the
 * caller builds, and the unread count posts with no body.
 */
package com.obvotix.customer.home.manager;

import com.obvotix.customer.home.data.CustomerCodeResult;
import com.obvotix.customer.message.data.PopDataWrapper;
import com.obvotix.customer.product.data.ProductListWrapper;
import com.obvotix.customer.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method only returns a Call; nothing is sent until the caller enqueues or executes it.
 */
public interface HomeService {

    /**
     * 返回地市产品列表
     */
    @POST("/product/telecom/getCityProducts")
    Call<ProductListWrapper> getProducts(@Body RequestBody body);

    /**
     * 添加商品到购物车
     */
    @POST("/product/productCart/add")
    Call<Result> addProduct(@Body RequestBody body);
    /**
     * 获取未读消息数
     */
    @POST("/other/customerMessage/countUnRead")
    Call<PopDataWrapper> getUnReadMsgCount();

    /**
     * 获取用户code
     */
    @POST("/order/qrCodeOrder/generateQRCodeContent")
    Call<CustomerCodeResult> getCustomerCode(@Body RequestBody body);
}
