/*
 * Response type that extends Result and holds an order detail, which Gson fills from the JSON key
 * "data" because of the SerializedName mapping.
 */
package com.obvotix.customer.product.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class MyProductOrderDetailWrapper extends Result {
    @SerializedName("data")
    private MyProductOrderDetail myProductOrderDetail;

    public MyProductOrderDetail getMyProductOrderDetail() {
        return myProductOrderDetail;
    }

    public void setMyProductOrderDetail(MyProductOrderDetail myProductOrderDetail) {
        this.myProductOrderDetail = myProductOrderDetail;
    }
}
