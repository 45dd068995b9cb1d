// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.thirdparty.wechat;

import com.google.gson.annotations.SerializedName;
import com.mn.tiger.authorize.TGAuthorizeResult;

/** What WeChat's OAuth server gives for a sign-in code: the access token and the user's openid. */
public class WeChatAuthorizeResult extends TGAuthorizeResult {
    @SerializedName("access_token")
    private String accessToken;
    private String openid;

    public String getAccessToken() {
        return accessToken;
    }
}
