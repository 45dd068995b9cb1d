/*
 * Builds a bill summary from a cart product list. The total price, product count, exchange limit
 * and remaining integral are copied over, and the integral to apply starts at the smaller of the
 * cart's exchange limit and the user's remaining integral.
 */
package com.obvotix.customer.product.data;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductBillEntity {

    private BigDecimal totalPrice;
    private BigDecimal mostUsableIntegral;
    private int productCount;

    private BigDecimal integralLeft;

    private BigDecimal inputIntegral = BigDecimal.ZERO;
    private BigDecimal deductionPrice;

    public static ProductBillEntity create(CartProductListWrapper productListWrapper) {
        ProductBillEntity productBillEntity = new ProductBillEntity();
        productBillEntity.setTotalPrice(productListWrapper.getTotalProductPrice());

        productBillEntity.setMostUsableIntegral(productListWrapper.getTotalExchangeAmount());
        productBillEntity.setProductCount(productListWrapper.getTotalProductCount());
        productBillEntity.setIntegralLeft(productListWrapper.getUsableIntegral());

        // Use the smaller of the usable amount and the remaining integral
        BigDecimal maxAmount;
        // For example, a limit of 50 with 30 left gives 30. On a tie the remaining amount is used.
        // Both values must be non-null, or compareTo throws.
        if(productBillEntity.getMostUsableIntegral().compareTo(productBillEntity.getIntegralLeft()) < 0) {
            maxAmount = productBillEntity.getMostUsableIntegral();
        }else {
            maxAmount = productBillEntity.getIntegralLeft();
        }
        productBillEntity.setInputIntegral(maxAmount);
        // The deduction price starts equal to the chosen integral amount.
        productBillEntity.setDeductionPrice(maxAmount);

        return productBillEntity;
    }
}
