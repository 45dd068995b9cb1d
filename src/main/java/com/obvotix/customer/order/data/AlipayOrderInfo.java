/*
 * Trade number plus order string; Gson fills orderStr from JSON key data.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AlipayOrderInfo {

    private String outTradeNo;

    @SerializedName("data")
    private String orderStr;
}
