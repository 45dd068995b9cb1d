/*
 * Same shape as StoreOrderResultWrapper, but terminalData is a WxOrderInfo; the raw-typed
 * accessors return it as Object, so callers must cast.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class StoreOrderWxResultWrapper extends Result {
    @SerializedName("data")
    private StoreOrderResult<WxOrderInfo> storeOrderResult;

    public StoreOrderResult getStoreOrderResult() {
        return storeOrderResult;
    }

    public void setStoreOrderResult(StoreOrderResult storeOrderResult) {
        this.storeOrderResult = storeOrderResult;
    }
}
