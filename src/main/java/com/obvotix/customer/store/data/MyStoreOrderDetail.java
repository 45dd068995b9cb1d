/*
 * Plain holder for one store order's prices, receiver, payment details and status, with Lombok
 * generating accessors, equality and toString.
 */
package com.obvotix.customer.store.data;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 订单详情
 */
@Data
public class MyStoreOrderDetail {

    private BigDecimal totalProductPrice;
    private String receiverMobile;
    private String productName;
    private String receiverArea;
    private String receiverAreaName;
    private BigDecimal totalPayAmount;
    private int payIntegralAmount;
    private String payType;
    /**
     * Boxed, so these stay null until set, while the int fields default to zero.
     */
    private Long createDate;
    private Long paidDate;
    private String outTradeNo;
    private String payTradeNo;
    private int status;
}
