/*
 * Cart summary that pairs the totals and the user's balances with one page of CartProductInfo
 * lines.
 */
package com.obvotix.customer.product.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 类<code>{CartProductListWrapper}</code>
 */
@Data
public class CartProductListWrapper {
    /**
     * 金额
     */
    private BigDecimal totalExchangeAmount;
    /**
     * 可用积分
     */
    private BigDecimal usableIntegral;
    /**
     * 钱包
     */
    private BigDecimal walletAmount;
    /**
     * 总数量
     */
    private int totalProductCount;
    /**
     * 总价格
     */
    private BigDecimal totalProductPrice;
    /**
     * Gson reads this page from the JSON key "pageData".
     */
    @SerializedName("pageData")
    private BasePage<CartProductInfo> cartProductPage;
}
