/*
 * Result subtype that reads the JSON data key as one String into qrCode; Lombok's @Data generates
 * its accessors.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;

/**
 * 返回二维码数据
 */
@Data
public class CustomerCodeResult extends Result {
    @SerializedName("data")
    private String qrCode;//返回的二维码信息
}
