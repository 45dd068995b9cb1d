/*
 * Response type for a single coin-record request: the record arrives under the JSON key "data" and
 * is read and written through the getter and setter, alongside whatever Result itself carries.
 */
package com.obvotix.customer.profile.micoin.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class MiCoinDetailsInfoWrapper extends Result {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private MiCoinDetailsInfo miCoinDetailsInfo;

    public MiCoinDetailsInfo getMiCoinDetailsInfo() {
        return miCoinDetailsInfo;
    }

    public void setMiCoinDetailsInfo(MiCoinDetailsInfo miCoinDetailsInfo) {
        this.miCoinDetailsInfo = miCoinDetailsInfo;
    }
}
