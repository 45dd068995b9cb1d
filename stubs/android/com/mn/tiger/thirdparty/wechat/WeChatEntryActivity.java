// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.thirdparty.wechat;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens to hand back a result. No WeChat app exists here, so nothing is ever handed back
 * through it (WeChatAuthorization answers by itself): it just closes.
 */
public class WeChatEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
