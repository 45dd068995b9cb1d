/*
 * Holds the cart product entry that a collect action refers to, so receivers of the event know
 * which product it concerns. The reference can be replaced through the setter and is never checked
 * for null.
 */
package com.obvotix.customer.product.event;

import com.obvotix.customer.product.data.CartProductInfo;

public class ProductCollectedEvent {

    private CartProductInfo cartProductInfo;

    public ProductCollectedEvent(CartProductInfo cartProductInfo) {
        this.cartProductInfo = cartProductInfo;
    }

    public CartProductInfo getCartProductInfo() {
        return cartProductInfo;
    }

    public void setCartProductInfo(CartProductInfo cartProductInfo) {
        this.cartProductInfo = cartProductInfo;
    }
}
