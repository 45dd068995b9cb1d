/*
 * Result subtype holding an array of MoneyCollectedInfo entries.
 */
package com.obvotix.customer.home.data;

import com.obvotix.customer.request.Result;

/**
 * 收款明细的数据
 */
public class MoneyCollectedInfoWrapper extends Result{
    /**
     * Unlike its sibling wrappers, this field has no SerializedName, so a name-based mapper reads
     * it from the key detailsInfos.
     */
    private MoneyCollectedInfo[] detailsInfos;

    public MoneyCollectedInfo[] getDetailsInfos() {
        return detailsInfos;
    }

    public void setDetailsInfos(MoneyCollectedInfo[] detailsInfos) {
        this.detailsInfos = detailsInfos;
    }
}
