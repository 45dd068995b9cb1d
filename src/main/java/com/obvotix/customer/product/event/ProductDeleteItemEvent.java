/*
 * Holds the cart product entry that a delete action refers to, giving a receiver the exact object
 * to remove. The constructor accepts any value, and the setter can replace it.
 */
package com.obvotix.customer.product.event;

import com.obvotix.customer.product.data.CartProductInfo;

public class ProductDeleteItemEvent {

    private CartProductInfo cartProductInfo;

    public ProductDeleteItemEvent(CartProductInfo cartProductInfo){
        this.cartProductInfo = cartProductInfo;
    }

    public CartProductInfo getCartProductInfo() {
        return cartProductInfo;
    }

    public void setCartProductInfo(CartProductInfo cartProductInfo) {
        this.cartProductInfo = cartProductInfo;
    }
}
