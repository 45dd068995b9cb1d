/*
 * Gson reads the JSON data key into a WxOrderWrapper, which carries its own nested data key.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxOrderResultWrapper extends Result {
    @SerializedName("data")
    private WxOrderWrapper wxOrderInfoWrapper;
}
