/*
 * Bundles one OperateInfo per period; SerializedName binds the keys daily, weekly and monthly to
 * fields with other Java names, so the annotations decide what is read.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;

public class OperateInfoTotal {
    @SerializedName("daily")
    private OperateInfo dailyInfo;//日数据
    @SerializedName("monthly")
    private OperateInfo monthInfo;//月数据
    /**
     * A period missing from the payload leaves its field null, and the getter returns it
     * unchecked.
     */
    @SerializedName("weekly")
    private OperateInfo weekInfo;//周数据

    public OperateInfo getDailyInfo() {
        return dailyInfo;
    }

    public void setDailyInfo(OperateInfo dailyInfo) {
        this.dailyInfo = dailyInfo;
    }

    public OperateInfo getMonthInfo() {
        return monthInfo;
    }

    public void setMonthInfo(OperateInfo monthInfo) {
        this.monthInfo = monthInfo;
    }

    public OperateInfo getWeekInfo() {
        return weekInfo;
    }

    public void setWeekInfo(OperateInfo weekInfo) {
        this.weekInfo = weekInfo;
    }
}
