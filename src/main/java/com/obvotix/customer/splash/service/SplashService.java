/*
 * Retrofit interface for the splash screen. checkUpdate POSTs a raw JSON body to a path relative
 * to the base URL, while downloadApk GETs the absolute URL it is given and returns the raw body.
 */
package com.obvotix.customer.splash.service;

import com.obvotix.customer.splash.data.AppVersionInfoWrapper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SplashService {
    @POST("other/versionItem/checkUpdate")
    Call<AppVersionInfoWrapper> checkUpdate(@Body RequestBody requestBody);

    // 下载apk
    @GET
    public Call<ResponseBody> downloadApk(@Url String url);
}
