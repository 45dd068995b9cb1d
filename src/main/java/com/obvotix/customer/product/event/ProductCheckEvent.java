/*
 * Pairs one cart product entry with a checked flag so a receiver can apply the new selection state
 * to that entry. It matches the goods check event but holds a CartProductInfo instead of a
 * CartGoodsInfo.
 */
package com.obvotix.customer.product.event;

import com.obvotix.customer.product.data.CartProductInfo;

public class ProductCheckEvent {

    private CartProductInfo cartProductInfo;
    private boolean isChecked;

    public ProductCheckEvent(CartProductInfo cartProductInfo, boolean isChecked) {
        this.cartProductInfo = cartProductInfo;
        this.isChecked = isChecked;
    }

    public CartProductInfo getCartProductInfo() {
        return cartProductInfo;
    }

    public void setCartProductInfo(CartProductInfo cartProductInfo) {
        this.cartProductInfo = cartProductInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
