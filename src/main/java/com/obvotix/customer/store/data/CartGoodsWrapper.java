/*
 * Cart response body: a Result subtype carrying money totals, the product count and a page of
 * CartGoodsInfo rows, which GoodsBillEntity.create reads.
 */
package com.obvotix.customer.store.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CartGoodsWrapper extends Result {

    /**
     * 传递的总价格
     */
    private BigDecimal totalExchangeAmount;
    /**
     * 传递最大积分
     */
    private BigDecimal usableIntegral;
    /**
     * 传递用户余额
     */
    private BigDecimal walletAmount;

    private int totalProductCount;

    private BigDecimal totalGoodsPrice;

    /**
     * Filled from the JSON key "data", not from the field name.
     */
    @SerializedName(value = "data")
    private BasePage<CartGoodsInfo> goodsPageWrapper;


}
