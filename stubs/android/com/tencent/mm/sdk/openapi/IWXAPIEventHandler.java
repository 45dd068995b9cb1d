// Stand-in for the legacy WeChat SDK's IWXAPIEventHandler: what a wxapi entry activity gives
// IWXAPI.handleIntent to receive WeChat's answer.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
