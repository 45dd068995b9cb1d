package com.obvotix.customer.authorise;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

/**
 * The answer of the personal centre: the user under "data".
 */
public class UserInfoWrapper extends Result {
    @SerializedName("data")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
