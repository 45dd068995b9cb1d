/*
 * Result subtype that binds the JSON data key to verifyCodeInfo; the field is null until set, and
 * the getter returns it unchecked.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class VerifyCodeInfoWrapper extends Result {
    @SerializedName("data")
    private VerifyCodeInfo verifyCodeInfo;

    public VerifyCodeInfo getVerifyCodeInfo() {
        return verifyCodeInfo;
    }

    public void setVerifyCodeInfo(VerifyCodeInfo verifyCodeInfo) {
        this.verifyCodeInfo = verifyCodeInfo;
    }
}
