/*
 * Response envelope pairing the inherited Result fields with one order detail, which Gson reads
 * from the JSON key data.
 */
package com.obvotix.customer.store.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class MyStoreOrderDetailWrapper extends Result {


    /**
     * Accessors are hand-written, so their names follow this field rather than the data key.
     */
    @SerializedName("data")
    private MyStoreOrderDetail myProductOrderDetail;

    public MyStoreOrderDetail getMyProductOrderDetail() {
        return myProductOrderDetail;
    }

    public void setMyProductOrderDetail(MyStoreOrderDetail myProductOrderDetail) {
        this.myProductOrderDetail = myProductOrderDetail;
    }
}
