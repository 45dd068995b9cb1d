package com.obvotix.customer.opencard;

import com.obvotix.customer.opencard.data.BaseListResult;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.opencard.data.CardStateInfo;
import com.obvotix.customer.opencard.data.OpenCardEntity;
import com.obvotix.customer.opencard.data.OpenCardStateEntity;
import com.obvotix.customer.opencard.data.UploadBackResultInfo;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.opencard.data.UploadVideoInfo;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for opening a card. The paths start with "/", so they resolve from the host
 * root of the base URL; releasePnumber takes its full URL from the caller.
 */
public interface OpenCardService {
    @Multipart
    @POST("/app/mika/applyOffline/uploadIdentityFront")
    Call<BaseResult<UploadFrontResultInfo>> uploadIdentityFront(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/mika/applyOffline/uploadIdentityBack")
    Call<UploadBackResultInfo> uploadIdentityBack(@PartMap HashMap<String, RequestBody> params);

    @Multipart
    @POST("/app/mika/applyOffline/uploadVideo")
    Call<BaseResult<UploadVideoInfo>> uploadVideo(@PartMap HashMap<String, RequestBody> params);

    @POST("/app/client/user/mobile/verifyCode")
    Call<BaseResult<Object>> getVerifyCode(@Body RequestBody requestBody);

    @POST("/app/mika/applyOffline/submitUserInfo")
    Call<BaseResult<OpenCardEntity>> submitInfo(@Body RequestBody requestBody);

    /**
     * Gives a held number back to the pool; the number goes as the form field "phoneNum".
     */
    @FormUrlEncoded
    @POST
    Call<BaseResult<Object>> releasePnumber(@Url String url, @Field("phoneNum") String phoneNum);

    @POST("/app/mika/applyOffline/applyStates")
    Call<BaseListResult<CardStateInfo>> getApplyStates(@Body RequestBody requestBody);

    @POST("/app/mika/applyOffline/applyDetail")
    Call<BaseResult<OpenCardStateEntity>> getApplyDetail(@Body RequestBody requestBody);
}
