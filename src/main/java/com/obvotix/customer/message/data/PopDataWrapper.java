/*
 * Wraps a response whose JSON data field is read into unReadCount as an Integer. popup is matched
 * by its own field name. Plain getters and setters expose both values, which stay null when
 * absent.
 */
package com.obvotix.customer.message.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class PopDataWrapper extends Result {

    @SerializedName("data")
    public Integer unReadCount;

    public PopData popup;

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public PopData getPopup() {
        return popup;
    }

    public void setPopup(PopData popup) {
        this.popup = popup;
    }
}
