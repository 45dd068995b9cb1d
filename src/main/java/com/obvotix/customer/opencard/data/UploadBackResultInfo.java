/*
 * A Result response whose JSON "data" field Gson reads into path; equality ignores inherited
 * Result fields.
 */
package com.obvotix.customer.opencard.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UploadBackResultInfo extends Result {

    @SerializedName("data")
    private String path;

}
