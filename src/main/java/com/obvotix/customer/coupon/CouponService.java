/*
 * Retrofit interface with one POST call that sends a caller-built request body and yields a
 * CouponInfoWrapper response.
 */
package com.obvotix.customer.coupon;

import com.obvotix.customer.coupon.data.CouponInfoWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponService {
    //我的卡券列表
    @POST("/shop/myCoupon/customer/list")
    Call<CouponInfoWrapper> getMyCouponList(@Body RequestBody body);
}
