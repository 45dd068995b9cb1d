/*
 * Submits a scan-to-pay collection result with Retrofit, sending the order number, exchange code
 * and store ID as form-encoded fields and parsing the reply as a CollectionResultWrapper.
 */
package com.obvotix.customer.home.manager;

import com.obvotix.customer.home.data.CollectionResultWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Call must still be enqueued or executed before anything is sent.
 */
public interface PayService {

    /**
     * 提交收单结果
     *
     * @param orderNo     订单号
     * @param exchangeNum 交换码
     * @param storeId     门店ID
     */
    @FormUrlEncoded
    @POST("/app/sweepCode/pay")
    Call<CollectionResultWrapper> scanPay(@Field("orderNo") String orderNo,
                                          @Field("exchangeNum") String exchangeNum,
                                          @Field("storeId") String storeId);
}
