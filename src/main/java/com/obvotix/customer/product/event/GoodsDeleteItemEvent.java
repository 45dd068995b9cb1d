/*
 * Holds the cart goods entry that a delete refers to, so a receiver knows which entry to remove.
 * The setter can swap that entry after construction.
 */
package com.obvotix.customer.product.event;

import com.obvotix.customer.store.data.CartGoodsInfo;

public class GoodsDeleteItemEvent {

    private CartGoodsInfo cartGoodsInfo;

    public GoodsDeleteItemEvent(CartGoodsInfo cartGoodsInfo) {
        this.cartGoodsInfo = cartGoodsInfo;
    }

    public CartGoodsInfo getCartGoodsInfo() {
        return cartGoodsInfo;
    }

    public void setCartGoodsInfo(CartGoodsInfo cartGoodsInfo) {
        this.cartGoodsInfo = cartGoodsInfo;
    }
}
