/*
 * Retrofit declarations for the three paged order list endpoints: each posts a body built by the
 * caller (in MyOrderActivity, a JSON object with page and limit) and returns a Call whose response
 * is converted to that list's wrapper type.
 */
package com.obvotix.customer.order;

import com.obvotix.customer.order.data.ProductOrderWrapper;
import com.obvotix.customer.order.data.ScanOrderWrapper;
import com.obvotix.customer.order.data.StoreOrderWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderService {
    /**
     * 二维码订单列表
     */
    @POST("/order/qrCodeOrder/app/page")
    Call<ScanOrderWrapper> getScanOrderList(@Body RequestBody param);

    /**
     * 产品订单列表
     */
    @POST("/order/productOrder/front/page")
    Call<ProductOrderWrapper> getProductOrderList(@Body RequestBody param);

    /**
     * 门店订单列表
     */
    @POST("/order/shopOrder/customer/list")
    Call<StoreOrderWrapper> getStoreOrderList(@Body RequestBody param);

}
