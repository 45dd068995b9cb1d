package com.obvotix.customer.product.data;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 类<code>{MyProductOrderDetail}</code>
 */
@Data
public class MyProductOrderDetail {
    /**
     * 产品总金额
     */
    private BigDecimal totalProductPrice;
    /**
     * 收货人手机号
     */
    private String receiverMobile;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 收货人市区
     */
    private String receiverArea;
    /**
     * 收货人市区 name
     */
    private String receiverAreaName;
    /**
     * 实付金额
     */
    private BigDecimal totalPayAmount;
    /**
     * 抵扣积分
     */
    private int payIntegralAmount;
    /**
     * 支付类型
     */
    private String payType;
    /**
     * 创建时间
     */
    private Long createDate;
    /**
     * 支付时间
     */
    private Long paidDate;
    /**
     * 订单交易号
     */
    private String outTradeNo;
    /**
     * 支付交易号
     */
    private String payTradeNo;
    /**
     * 状态
     */
    private int status;
}
