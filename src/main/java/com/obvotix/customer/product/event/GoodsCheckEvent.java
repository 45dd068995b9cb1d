/*
 * Carries one cart goods entry with a checked flag, so a receiver learns which entry changed and
 * its new selection state. Both values are set in the constructor and can be replaced later
 * through the setters.
 */
package com.obvotix.customer.product.event;

import com.obvotix.customer.store.data.CartGoodsInfo;

public class GoodsCheckEvent {

    private CartGoodsInfo cartGoodsInfo;
    private boolean isChecked;

    public GoodsCheckEvent(CartGoodsInfo cartGoodsInfo, boolean isChecked) {
        this.cartGoodsInfo = cartGoodsInfo;
        this.isChecked = isChecked;
    }

    public CartGoodsInfo getCartGoodsInfo() {
        return cartGoodsInfo;
    }

    public void setCartGoodsInfo(CartGoodsInfo cartGoodsInfo) {
        this.cartGoodsInfo = cartGoodsInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
