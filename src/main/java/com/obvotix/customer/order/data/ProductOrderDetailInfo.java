/*
 * Lombok data holder for one child line of a product order, as listed in
 * ProductOrderInfo.childrenList.
 */
package com.obvotix.customer.order.data;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductOrderDetailInfo {

    private String id;
    private String cityName;
    private String cityCode;
    private String productId;
    private String productImgPath;
    private String productName;
    private String productSku;
    private int productCount;
    private int productType;
    private String receiverArea;
    private String receiverMobile;
    private BigDecimal productPrice;
    private BigDecimal totalProductPrice;
    /**
     * Boxed Long stays null when absent, while the int counts default to zero.
     */
    private Long createDate;
}
