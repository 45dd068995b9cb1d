/*
 * Store order payload; Gson fills orderStr from key terminalData, other fields by name.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AlipayStoreOrderInfo {

    private String orderNo;

    private String payStatus;

    private String payType;

    @SerializedName("terminalData")
    private String orderStr;
}
