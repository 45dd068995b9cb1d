/*
 * Wraps a Result response, decoding its data object into AlipayStoreOrderInfo; Lombok equals and
 * hashCode include Result's fields too.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AlipayStoreOrderResultWrapper extends Result {

    @SerializedName("data")
    private AlipayStoreOrderInfo orderInfo;
}
