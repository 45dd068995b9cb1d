/*
 * Receives WeChat's payment answer. The intent is handed to the WeChat API on creation and on
 * every new intent, and onResp turns a pay response into a WxPayEvent posted on the default
 * EventBus. The screen closes after any response, and at once when the API cannot handle the
 * intent.
 */
package com.evvorix.mika.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.teldevio.payforlibrary.TeldevioConstant;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the answer to a payment: it is posted as a WxPayEvent (7 paid, 8
 * not paid) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when this instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type posts nothing but still finishes. Only ERR_OK counts as paid; a
        // cancel or any error code posts the failure type.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? TeldevioConstant.WXPAY_TYPE_SUCCESS : TeldevioConstant.WXPAY_TYPE_FAILE));
        }
        finish();
    }
}
