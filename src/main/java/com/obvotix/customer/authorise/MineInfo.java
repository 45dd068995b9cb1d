/*
 * Serializable model for the personal-info page, holding two BigDecimal totals, three int counts
 * and a bank-card figure. It has only plain getters and setters, with no checks.
 */
package com.obvotix.customer.authorise;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 我的个人信息页面model
 */
public class MineInfo implements Serializable {

    /**
     * BigDecimal keeps the totals as exact decimals rather than binary floating point.
     */
    private BigDecimal totalMicoin;
    private BigDecimal totalMoney;
    private int cardCount; //卡券总数
    private int childCount; //子账号认证总数
    private int companyCount; //公司总数
    /**
     * Held as a String, unlike the int counts above it, so callers must parse it before doing any
     * arithmetic.
     */
    private String bankNumber; // 银行卡个数

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public BigDecimal getTotalMicoin() {
        return totalMicoin;
    }

    public void setTotalMicoin(BigDecimal totalMicoin) {
        this.totalMicoin = totalMicoin;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getCompanyCount() {
        return companyCount;
    }

    public void setCompanyCount(int companyCount) {
        this.companyCount = companyCount;
    }
}
