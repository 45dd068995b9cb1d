/*
 * Result subclass carrying a page of ProductOrderInfo; without SerializedName, Gson keys the field
 * by its name, data.
 */
package com.obvotix.customer.order.data;

import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

public class ProductOrderWrapper extends Result {

    private BasePage<ProductOrderInfo> data;

    public BasePage<ProductOrderInfo> getData() {
        return this.data;
    }

    public void setData(BasePage<ProductOrderInfo> data) {
        this.data = data;
    }
}
