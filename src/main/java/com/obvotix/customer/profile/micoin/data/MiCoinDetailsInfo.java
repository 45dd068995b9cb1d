package com.obvotix.customer.profile.micoin.data;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * One record of the points or wallet ledger. tradeType 1 or 6 is spending, any other type income;
 * createDate is epoch millis; createLog is the remark.
 */
public class MiCoinDetailsInfo implements Serializable {
    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private int tradeType;

    @Getter
    @Setter
    private BigDecimal tradeAmount;

    @Getter
    @Setter
    private Long createDate;

    @Getter
    @Setter
    private String outTradeNo;

    @Getter
    @Setter
    private String createLog;
}
