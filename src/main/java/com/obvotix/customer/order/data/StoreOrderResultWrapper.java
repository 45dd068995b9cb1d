/*
 * Binds the JSON data key to a StoreOrderResult with String terminalData; the raw-typed accessors
 * drop that type argument, so callers receive terminalData as Object.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class StoreOrderResultWrapper extends Result {
    @SerializedName("data")
    private StoreOrderResult<String> storeOrderResult;

    public StoreOrderResult getStoreOrderResult() {
        return storeOrderResult;
    }

    public void setStoreOrderResult(StoreOrderResult storeOrderResult) {
        this.storeOrderResult = storeOrderResult;
    }
}
