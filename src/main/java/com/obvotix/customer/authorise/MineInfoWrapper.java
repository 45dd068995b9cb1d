/*
 * Response envelope read by Gson: it extends Result and maps the JSON "data" member onto a
 * MineInfo, exposed through a plain getter and setter.
 */
package com.obvotix.customer.authorise;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import java.io.Serializable;

public class MineInfoWrapper extends Result implements Serializable{
    @SerializedName("data")
    private MineInfo mineInfo;

    public MineInfo getMineInfo() {
        return mineInfo;
    }

    public void setMineInfo(MineInfo mineInfo) {
        this.mineInfo = mineInfo;
    }
}
