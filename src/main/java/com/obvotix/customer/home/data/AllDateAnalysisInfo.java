/*
 * Groups three AnalysisInfo snapshots, one per period, in one Serializable holder so they travel
 * together; each field stays null until its setter runs, and each getter returns the stored
 * instance.
 */
package com.obvotix.customer.home.data;

import java.io.Serializable;

public class AllDateAnalysisInfo implements Serializable{
    private AnalysisInfo daily;//日数据
    private AnalysisInfo monthly;//月数据
    private AnalysisInfo weekly;//周数据

    public AnalysisInfo getDaily() {
        return daily;
    }

    public void setDaily(AnalysisInfo daily) {
        this.daily = daily;
    }

    public AnalysisInfo getMonthly() {
        return monthly;
    }

    public void setMonthly(AnalysisInfo monthly) {
        this.monthly = monthly;
    }

    public AnalysisInfo getWeekly() {
        return weekly;
    }

    public void setWeekly(AnalysisInfo weekly) {
        this.weekly = weekly;
    }
}
