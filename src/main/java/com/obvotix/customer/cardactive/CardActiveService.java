/*
 * Declares the Retrofit endpoints of card activation: looking up numbers for a mobile, uploading
 * the scanned front of an ID card, comparing a cid number with a phone number, and activating a
 * number. Callers build the JSON or multipart bodies themselves.
 */
package com.obvotix.customer.cardactive;

import com.obvotix.customer.cardactive.data.ValidateCidResult;
import com.obvotix.customer.opencard.data.BaseResult;
import com.obvotix.customer.opencard.data.UploadFrontResultInfo;
import com.obvotix.customer.request.Result;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface CardActiveService {
    /**
     * The returned NumberResult carries the numbers as a list of strings.
     */
    @POST("/product/applycard/getPhoneByMobile")
    Call<NumberResult> getActiveNum(@Body RequestBody requestBody);

    /**
     * 上传身份证正面
     */
    @Multipart
    @POST("/admin/idCard/uploadScanIdCard")
    Call<BaseResult<UploadFrontResultInfo>> uploadScanIdCard(@PartMap HashMap<String, MultipartBody> params);


    /**
     * CardActivatePresent treats a data value of "1" as a match and any other value as a failure.
     */
    @POST("/product/applycard/compareCidPhone")
    Call<ValidateCidResult> compareCidPhone(@Body RequestBody requestBody);

    /**
     * The body holds applyPhoneNum, iccdNum and cidNum, and only the common Result is read back.
     */
    @POST("/product/applycard/activePnumber")
    Call<Result> activeNum(@Body RequestBody requestBody);
}
