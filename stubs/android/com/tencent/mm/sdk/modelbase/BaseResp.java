// Stand-in for the legacy WeChat SDK's BaseResp: WeChat's answer, handed to the app's wxapi entry
// activity in its intent's extras and read back by IWXAPI.handleIntent.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wxapi_type", getType());
        bundle.putInt("wxapi_errcode", errCode);
        bundle.putString("wxapi_errstr", errStr);
        bundle.putString("wxapi_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxapi_errcode");
        errStr = bundle.getString("wxapi_errstr");
        transaction = bundle.getString("wxapi_transaction");
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
