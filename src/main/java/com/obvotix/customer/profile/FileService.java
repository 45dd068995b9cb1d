package com.obvotix.customer.profile;

import com.obvotix.customer.home.data.ImageUploadResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * File upload: the "file" part holds the picture; other parts (such as "type") are plain text.
 */
public interface FileService {
    @Multipart
    @POST("/other/file/upload")
    Call<ImageUploadResult> uploadFile(@PartMap Map<String, RequestBody> params);
}
