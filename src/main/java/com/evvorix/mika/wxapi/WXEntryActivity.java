/*
 * Subclasses WeChatEntryActivity unchanged, placing it under this application package's wxapi
 * path.
 */
package com.evvorix.mika.wxapi;

import com.mn.tiger.thirdparty.wechat.WeChatEntryActivity;

public class WXEntryActivity extends WeChatEntryActivity {
}
