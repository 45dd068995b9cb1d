/*
 * Retrofit endpoints for the wallet: balance, a paged detail list, and creating recharge orders
 * for WeChat Pay and Alipay. Each method posts a JSON RequestBody built by the caller and returns
 * a Call that the caller must run. The leading slash makes each path resolve from the root of the
 * base URL's host.
 */
package com.obvotix.customer.profile.wallet;

import com.obvotix.customer.order.data.AlipayOrderResultWrapper;
import com.obvotix.customer.order.data.WxOrderResultWrapper;
import com.obvotix.customer.profile.micoin.data.MiCoinInfo;
import com.obvotix.customer.profile.micoin.data.MiCoinInfoResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WalletService {
    @POST("/marketing/integral/app/selectWalletAmount")
    Call<MiCoinInfo> getCurrentWallet(@Body RequestBody requestBody);

    @POST("/marketing/integralDetail/app/page")
    Call<MiCoinInfoResult> getWalletDetailList(@Body RequestBody requestBody);

    /**
     * Used by RechargePayMangager.payWithWx; the reply carries the fields given to the WeChat Pay
     * builder.
     */
    @POST("/order/walletRechargeOrder/buildAppWxOrder")
    Call<WxOrderResultWrapper> payWithWx(@Body RequestBody requestBody);

    @POST("/order/walletRechargeOrder/buildAppAliOrder")
    Call<AlipayOrderResultWrapper> payWithAlipay(@Body RequestBody requestBody);
}
