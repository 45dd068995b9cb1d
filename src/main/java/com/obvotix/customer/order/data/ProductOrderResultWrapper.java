/*
 * Response wrapper mapping the JSON data object to productOrderResult; accessors are handwritten,
 * so, unlike the Alipay wrappers, equals and hashCode are not overridden here.
 */
package com.obvotix.customer.order.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class ProductOrderResultWrapper extends Result {

    @SerializedName("data")
    private ProductOrderResult productOrderResult;

    public ProductOrderResult getProductOrderResult() {
        return this.productOrderResult;
    }

    public void setProductOrderResult(ProductOrderResult productOrderResult) {
        this.productOrderResult = productOrderResult;
    }
}
