/*
 * Bill summary built by create from a CartGoodsWrapper, which copies the totals and caps the
 * points to spend at the total price.
 */
package com.obvotix.customer.store.data;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class GoodsBillEntity {
    private BigDecimal totalPrice;
    private int goodsCount;
    /**
     * Overwritten by create with the wrapper's usableIntegral, so it may become null; it holds the
     * full usable amount.
     */
    private BigDecimal integralLeft = BigDecimal.ZERO;
    private BigDecimal useIntegral = BigDecimal.ZERO;

    public static GoodsBillEntity create(CartGoodsWrapper cartGoodsWrapper) {
        GoodsBillEntity goodsBillEntity = new GoodsBillEntity();
        goodsBillEntity.setTotalPrice(cartGoodsWrapper.getTotalGoodsPrice());
        goodsBillEntity.setGoodsCount(cartGoodsWrapper.getTotalProductCount());
        goodsBillEntity.setIntegralLeft(cartGoodsWrapper.getUsableIntegral());
        if (cartGoodsWrapper.getUsableIntegral() != null && cartGoodsWrapper.getTotalGoodsPrice() != null) {
            // Spends the smaller value: usable 20 against price 30 gives 20, usable 50 against 30
            // gives 30. If either is null, useIntegral stays ZERO.
            if (cartGoodsWrapper.getUsableIntegral().compareTo(cartGoodsWrapper.getTotalGoodsPrice()) < 0) {
                goodsBillEntity.setUseIntegral(cartGoodsWrapper.getUsableIntegral());
            } else {
                goodsBillEntity.setUseIntegral(cartGoodsWrapper.getTotalGoodsPrice());
            }
        }
        return goodsBillEntity;
    }

}
