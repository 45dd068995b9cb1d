/*
 * Result subclass whose JSON data object becomes orderInfo; Lombok equality also compares Result's
 * fields.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AlipayOrderResultWrapper extends Result {

    @SerializedName("data")
    private AlipayOrderInfo orderInfo;

}
