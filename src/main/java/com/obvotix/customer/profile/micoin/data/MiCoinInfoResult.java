/*
 * Response type for the coin record list request: its data field holds the MiCoinInfoWrapper that
 * MiWalletActivity passes to updateView.
 */
package com.obvotix.customer.profile.micoin.data;

import com.obvotix.customer.request.Result;

public class MiCoinInfoResult extends Result {
    private MiCoinInfoWrapper data;

    public MiCoinInfoWrapper getData() {
        return data;
    }

    public void setData(MiCoinInfoWrapper data) {
        this.data = data;
    }
}
