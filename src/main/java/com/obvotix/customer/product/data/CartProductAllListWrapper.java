/*
 * Response envelope that inherits the shared Result fields and carries the cart list wrapper as
 * its payload.
 */
package com.obvotix.customer.product.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;

/**
 * 类<code>{CartProductAllListWrapper}</code>
 */
@Data
public class CartProductAllListWrapper extends Result {
    /**
     * Gson fills this from the JSON key "data", not from the field name.
     */
    @SerializedName("data")
    private CartProductListWrapper productListWrapper;
}
