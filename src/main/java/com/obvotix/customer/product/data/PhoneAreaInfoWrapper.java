/*
 * Response type extending Result; Gson fills its area info from the JSON key "data", and Lombok
 * generates the accessors.
 */
package com.obvotix.customer.product.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;

@Data
public class PhoneAreaInfoWrapper extends Result{

    @SerializedName("data")
    private PhoneAreaInfo phoneAreaInfo;
}
