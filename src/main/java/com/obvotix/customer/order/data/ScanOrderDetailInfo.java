/*
 * Holds one scan-payment record as a flat serializable value with customer, merchant, store and
 * city fields plus amount and status; payStatus here is a nullable Integer, unlike the String
 * status in StoreOrderInfo.
 */
package com.obvotix.customer.order.data;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 扫码支付详情
 * * @Data 创建Getter/Setter、equals、hashCode、toString等方法
 */
@Data
public class ScanOrderDetailInfo implements Serializable {

    private String id;

    private String outTradeNo;
    private String customerName;
    private String customerMobile;
    private String merchantName;
    private String merchantMobile;
    private String storeName;
    private String cityName;
    private BigDecimal payAmount;
    private Integer payStatus;
    private Long createDate;
}
