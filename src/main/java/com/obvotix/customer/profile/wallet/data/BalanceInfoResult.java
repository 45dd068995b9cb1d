/*
 * Response model carrying a balance query's payload as a BalanceInfoWrapper in its data field,
 * beside the inherited Result status fields.
 */
package com.obvotix.customer.profile.wallet.data;

import com.obvotix.customer.request.Result;

public class BalanceInfoResult extends Result {
    private BalanceInfoWrapper data;

    public BalanceInfoWrapper getData() {
        return data;
    }

    public void setData(BalanceInfoWrapper data) {
        this.data = data;
    }
}
