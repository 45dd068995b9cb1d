/*
 * Holds a response's JSON "data" field as a plain string, read and written through the getter and
 * setter pair.
 */
package com.obvotix.customer.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class CodeResult extends Result {
    @SerializedName("data")
    private String codeResult;

    public String getCodeResult() {
        return codeResult;
    }

    public void setCodeResult(String codeResult) {
        this.codeResult = codeResult;
    }
}
