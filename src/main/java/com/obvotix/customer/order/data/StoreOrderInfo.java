/*
 * One store order: its pay amounts, status, timing fields and list of detail lines, plus the
 * status codes.
 */
package com.obvotix.customer.order.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class StoreOrderInfo implements Serializable {

    /**
     * Status codes are strings declared out of numeric order, so match payStatus to them with
     * equals.
     */
    public final static String STATUS_PENDING = "1";
    public final static String STATUS_PAID_DISABLE = "4";
    public final static String STATUS_PAID_NOT_SAME = "5";
    public final static String STATUS_PAID_FAILED = "3";
    public final static String STATUS_PAID = "2";
    public final static String STATUS_SHIPPED_FAILED = "6";
    public final static String STATUS_REFUND = "7";
    private String priId;
    private String orderNo;

    private BigDecimal payIntegral;

    private BigDecimal payValue;
    private String payType;

    private String payStatus;
    private Long overplusTime;
    private Long createDate;
    /**
     * Starts at zero, not null, when no value is set.
     */
    private BigDecimal rechargePrice = BigDecimal.ZERO;
    private String payId;
    private Long exchangeDate;
    private int num;
    private List<StoreOrderDetailInfo> orderShopDetailDtoList;
}
