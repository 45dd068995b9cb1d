package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Getter;
import lombok.Setter;

/**
 * The answer of a file upload: the stored file's path, relative to the image base path.
 */
public class ImageUploadResult extends Result {
    @Getter
    @Setter
    @SerializedName(value = "filePath", alternate = {"data"})
    private String filePath;
}
