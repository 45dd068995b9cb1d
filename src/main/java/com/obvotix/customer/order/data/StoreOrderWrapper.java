/*
 * Extends Result with a page of StoreOrderInfo records; Gson fills storeOrderPage from the JSON
 * key data.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StoreOrderWrapper extends Result {
    @SerializedName("data")
    private BasePage<StoreOrderInfo> storeOrderPage;
}
