/*
 * Retrofit declarations for the customer profile endpoints; each method only builds a Call, and
 * the caller enqueues or executes it. Six of the eight methods send a prebuilt JSON RequestBody as
 * the POST body.
 */
package com.obvotix.customer.profile;

import com.obvotix.customer.authorise.UserInfoWrapper;
import com.obvotix.customer.data.ResultInfo;
import com.obvotix.customer.profile.data.PersonInfoWrapper;
import com.obvotix.customer.profile.wallet.data.BalanceDetailsListInfoWrapper;
import com.obvotix.customer.request.Result;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ProfileService {
    @POST("/admin/customer/personalInfo")
    Call<PersonInfoWrapper> getPersonInfo(@Body RequestBody requestBody);

    @POST("/admin/customer/updatePersonalInfo")
    Call<Result> updatePersonInfo(@Body RequestBody requestBody);

    @POST("/admin/customer/changePsw")
    Call<Result> onResetPWD(@Body RequestBody requestBody);

    @POST("/admin/customer/findPassword")
    Call<Result> findPwd(@Body RequestBody requestBody);

    /**
     * Sent as multipart: each key of params becomes a text part with that name, and every
     * ready-built entry of files is added as its own part.
     */
    @Multipart
    @POST("/other/feedback/commit")
    Call<ResultInfo> feedback(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path; the
     * other paths start at the host root. No body is sent.
     */
    @POST("user/balance")
    Call<BalanceDetailsListInfoWrapper> balance();

    @POST("/admin/customer/personalCenter")
    Call<UserInfoWrapper> getProfileInfo(@Body RequestBody requestBody);

    @POST("/marketing/commission/exchange")
    Call<Result> convert(@Body RequestBody body);
}
