/*
 * Pairs an outTradeNo with a WxOrderInfo that Gson reads from the nested data key.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WxOrderWrapper {
    private String outTradeNo;
    @SerializedName("data")
    private WxOrderInfo wxOrderInfo;
}
