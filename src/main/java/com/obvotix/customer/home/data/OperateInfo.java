/*
 * Holds one period's merchant operating figures as BigDecimal values, covering turnover, customer
 * growth and cards, as the notes above list. Each field starts null and stays null when its key is
 * absent from the payload, so callers must check for null before arithmetic or display. Four card
 * fields read JSON keys that differ from their Java names through SerializedName; every other
 * field is matched by its own name, so renaming one changes the key it is read from.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 运营数据
 */
public class OperateInfo {

//    商户流水面板：流水：totalAmount(总流水)，amount(单日流水)，newGrowthRates(新客增长率)，oldGrowthRates(老客增长率)，consumption(消费单数)，perConsumption(客单价)
//
//    客户新增面板：newConsumers(新客)，oldConsumers(老客)，perTotalConsumption(人均消费)
//
//    开卡面板：cardCount(开卡总数)，cardCommission(开卡返佣)，cardNumRate(开卡单数)，commissionNums(潜客返佣)

    //    商户流水面板：totalAmount(总流水)，amount(单日流水)，consumption(消费单数)，totalConsumption(累计消费)，perConsumption(客单价)
//    客户新增面板：newConsumers(新客)，perTotalConsumption(人均消费)
//    开卡面板：cardCount(开卡总数)，openCardCount(绑卡数)，cardPercent(绑卡率)，openCampanyCardCount(绑卡数)，companyCardPercent(绑卡率)


    private BigDecimal totalAmount;//总流水
    /**
     * The single-day figure is kept apart from totalAmount; this class never derives one from the
     * other.
     */
    private BigDecimal amount;//单日流水
    /**
     * An order count held as BigDecimal, so compare with compareTo: 3 and 3.0 differ under equals.
     */
    private BigDecimal consumption;//消费单数

    private BigDecimal totalConsumption;//累计消费

    /**
     * Growth rates are stored as delivered; nothing here computes them from newConsumers or
     * oldConsumers.
     */
    private BigDecimal newGrowthRates;//新客增长率
    private BigDecimal oldGrowthRates;//老客增长率

    private BigDecimal newConsumers;//新客
    private BigDecimal oldConsumers;//老客

    /**
     * Both per-head averages arrive precomputed; no division happens in this class, so a zero
     * order count cannot throw here.
     */
    private BigDecimal perTotalConsumption;//人均消费
    private BigDecimal perConsumption;//客单价

    private BigDecimal cardCommission;//开卡返佣
    private BigDecimal cardNumRate;//开卡单数
    private BigDecimal commissionNums;//潜客返佣
    private BigDecimal cardCount;//开卡总数
    /**
     * The JSON key companyCardNumRate fills companyCardPercent; the accessors use the Java name
     * only.
     */
    @SerializedName("companyCardNumRate")
    private BigDecimal companyCardPercent;//绑卡率
    /**
     * Read from the key companyCardCount; the getter and setter repeat the field's spelling, so a
     * rename touches all three.
     */
    @SerializedName("companyCardCount")
    private BigDecimal openCampanyCardCount;//绑卡数

    /**
     * Accessors are plain pass-throughs that store and return the same reference, with no copying
     * or validation.
     */
    public BigDecimal getNewConsumers() {
        return newConsumers;
    }

    public void setNewConsumers(BigDecimal newConsumers) {
        this.newConsumers = newConsumers;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getNewGrowthRates() {
        return newGrowthRates;
    }

    public void setNewGrowthRates(BigDecimal newGrowthRates) {
        this.newGrowthRates = newGrowthRates;
    }

    public BigDecimal getConsumption() {
        return consumption;
    }

    public void setConsumption(BigDecimal consumption) {
        this.consumption = consumption;
    }

    public BigDecimal getTotalConsumption() {
        return totalConsumption;
    }

    public void setTotalConsumption(BigDecimal totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    public BigDecimal getOldConsumers() {
        return oldConsumers;
    }

    public void setOldConsumers(BigDecimal oldConsumers) {
        this.oldConsumers = oldConsumers;
    }

    public BigDecimal getPerTotalConsumption() {
        return perTotalConsumption;
    }

    public void setPerTotalConsumption(BigDecimal perTotalConsumption) {
        this.perTotalConsumption = perTotalConsumption;
    }

    public BigDecimal getOldGrowthRates() {
        return oldGrowthRates;
    }

    public void setOldGrowthRates(BigDecimal oldGrowthRates) {
        this.oldGrowthRates = oldGrowthRates;
    }

    public BigDecimal getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(BigDecimal perConsumption) {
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

    /**
     * Returns a field declared at the end of the class; Java resolves fields anywhere in the body,
     * so declaration order does not matter here.
     */
    public BigDecimal getOpenCardCount() {
        return openCardCount;
    }

    public void setOpenCardCount(BigDecimal openCardCount) {
        this.openCardCount = openCardCount;
    }

    public BigDecimal getCardPercent() {
        return cardPercent;
    }

    public void setCardPercent(BigDecimal cardPercent) {
        this.cardPercent = cardPercent;
    }

    public BigDecimal getOpenCampanyCardCount() {
        return openCampanyCardCount;
    }

    public void setOpenCampanyCardCount(BigDecimal openCampanyCardCount) {
        this.openCampanyCardCount = openCampanyCardCount;
    }

    public BigDecimal getCompanyCardPercent() {
        return companyCardPercent;
    }

    public void setCompanyCardPercent(BigDecimal companyCardPercent) {
        this.companyCardPercent = companyCardPercent;
    }

    /**
     * The person card fields sit after the accessors and take the keys personCardCount and
     * personCardNumRate, not their Java names.
     */
    @SerializedName("personCardCount")
    private BigDecimal openCardCount;//绑卡数
    @SerializedName("personCardNumRate")
    private BigDecimal cardPercent;//绑卡率
}
