/*
 * Response model in which Gson fills the balance details from the JSON "data" key, alongside the
 * status fields inherited from Result.
 */
package com.obvotix.customer.profile.wallet.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

/**
 * 余额明细信息
 */
public class BalanceDetailsInfoWrapper extends Result {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private BalanceDetailsInfo balanceDetailsInfo;

    public BalanceDetailsInfo getBalanceDetailsInfo() {
        return balanceDetailsInfo;
    }

    public void setBalanceDetailsInfo(BalanceDetailsInfo balanceDetailsInfo) {
        this.balanceDetailsInfo = balanceDetailsInfo;
    }

}
