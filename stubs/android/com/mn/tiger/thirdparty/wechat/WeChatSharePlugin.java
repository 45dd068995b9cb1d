// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.thirdparty.wechat;

import android.content.Context;

import com.mn.tiger.share.TGSharePluginManager;

/** Sharing to a WeChat chat. */
public class WeChatSharePlugin extends TGSharePluginManager.SharePlugin {
    public WeChatSharePlugin(Context context, String appId) {
        super(context, appId);
    }
}
