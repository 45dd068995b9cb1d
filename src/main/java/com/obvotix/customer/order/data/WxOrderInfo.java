package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * A WeChat Pay order as the server prepared and signed it, ready for WXPayUtils.
 */
@Getter
@Setter
public class WxOrderInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName(value = "packageSign", alternate = {"package"})
    private String packageSign;
    private String noncestr;
    private String timestamp;
    private String sign;
}
