/*
 * Declares the two Retrofit POST calls for mi coins: one fetches the usable balance, the other a
 * page of detail records. Both take a prebuilt request body and return a Call that runs only when
 * executed or enqueued.
 */
package com.obvotix.customer.profile.micoin;

import com.obvotix.customer.profile.micoin.data.MiCoinInfo;
import com.obvotix.customer.profile.micoin.data.MiCoinInfoResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MiCoinService {

    /**
     * 获取迷你币
     * @param requestBody requestBody
     * @return request
     */
	@POST("/marketing/integral/app/selectUsable")
    Call<MiCoinInfo> getCurrentMicoin(@Body RequestBody requestBody);

    /**
     * 明细
     * @param requestBody requestBody
     * @return request
     */
    @POST("/marketing/integralDetail/app/page")
    Call<MiCoinInfoResult> getWalletDetailList(@Body RequestBody requestBody);
}
