/*
 * Extends Result with one page of product records, so Gson can read the response payload straight
 * into a typed BasePage of ProductInfo.
 */
package com.obvotix.customer.product.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

public class ProductListWrapper extends Result {
    /**
     * Gson reads and writes this field under the JSON key "data", not under its field name.
     */
    @SerializedName("data")
    private BasePage<ProductInfo> productListPage;

    public BasePage<ProductInfo> getProductListPage() {
        return productListPage;
    }

    public void setProductListPage(BasePage<ProductInfo> productListPage) {
        this.productListPage = productListPage;
    }
}
