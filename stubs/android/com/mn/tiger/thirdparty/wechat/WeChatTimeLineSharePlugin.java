// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.thirdparty.wechat;

import android.content.Context;

/** Sharing to the WeChat moments timeline. */
public class WeChatTimeLineSharePlugin extends WeChatSharePlugin {
    public WeChatTimeLineSharePlugin(Context context, String appId) {
        super(context, appId);
    }
}
