/*
 * Maps a response's JSON "data" string into authStr; Lombok @Data generates its accessors.
 */
package com.obvotix.customer.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;

@Data
public class AlipayAuthResultWrapper extends Result {

    @SerializedName("data")
    private String authStr;
}
