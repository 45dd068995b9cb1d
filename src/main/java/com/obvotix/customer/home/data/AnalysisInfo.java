/*
 * Carries one period's collection figures: amount, order count and average ticket as float, and
 * card and commission figures as BigDecimal. The float fields read 0.0 when never set, while the
 * BigDecimal fields stay null, so only the latter need a null check.
 */
package com.obvotix.customer.home.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class AnalysisInfo implements Serializable {
    /**
     * A float keeps about seven significant digits, so a total such as 12345678.9 is stored as
     * 12345679.0.
     */
    private float amount;//收款金额
    private float consumption;//消费(单)数
    private float perConsumption;//客单价
    /**
     * BigDecimal values keep their scale, so 5.0 and 5.00 differ under equals but match under
     * compareTo.
     */
    private BigDecimal cardCommission;//开卡返佣
    private BigDecimal cardNumRate;//开卡单数
    private BigDecimal commissionNums;//潜客返佣
    private BigDecimal cardCount;//开卡总数

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getConsumption() {
        return consumption;
    }

    public void setConsumption(float consumption) {
        this.consumption = consumption;
    }

    public float getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(float perConsumption) {
        this.perConsumption = perConsumption;
    }

    public BigDecimal getCardCommission() {
        return cardCommission;
    }

    public void setCardCommission(BigDecimal cardCommission) {
        this.cardCommission = cardCommission;
    }

    public BigDecimal getCardNumRate() {
        return cardNumRate;
    }

    public void setCardNumRate(BigDecimal cardNumRate) {
        this.cardNumRate = cardNumRate;
    }

    public BigDecimal getCommissionNums() {
        return commissionNums;
    }

    public void setCommissionNums(BigDecimal commissionNums) {
        this.commissionNums = commissionNums;
    }

    public BigDecimal getCardCount() {
        return cardCount;
    }

    public void setCardCount(BigDecimal cardCount) {
        this.cardCount = cardCount;
    }
}
