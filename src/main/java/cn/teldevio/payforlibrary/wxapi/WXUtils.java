/*
 * Sends a WeChat pay request built from a PayParams object. setmWxPayParams must be called before
 * WXPay. WXPay builds a fresh PayReq, copies the seven params fields into it and logs them, then
 * registers the params' app id and sends the request. With no params set, WXPay does nothing.
 */
package cn.teldevio.payforlibrary.wxapi;

import android.content.Context;
import android.util.Log;

import cn.teldevio.payforlibrary.wxapi.utils.PayParams;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXUtils {

    private Context mContext;
    private PayParams mWxPayParams;
    private PayReq req;
    final IWXAPI msgApi;

    public WXUtils(Context context){
        // The API is created with a null app id; the id is supplied by registerApp just before
        // each send.
        msgApi = WXAPIFactory.createWXAPI(context, null);
    }

    public void setmWxPayParams(PayParams mWxPayParams) {
        this.mWxPayParams = mWxPayParams;
    }

    public void WXPay(){
        req = new PayReq();
        genPayReq();
    }

    private void genPayReq() {
        if(mWxPayParams != null){
            req.appId = mWxPayParams.getAppid();
            req.partnerId = mWxPayParams.getPartnerid();
            req.prepayId = mWxPayParams.getPrepayid();
            req.packageValue = mWxPayParams.getMpackage();
            req.nonceStr = mWxPayParams.getNoncestr();
            req.timeStamp = mWxPayParams.getTimestamp();
            req.sign = mWxPayParams.getSign();

            Log.d("WXUtils","req.appId:"+req.appId+"\nreq.partnerId:"+req.partnerId
                    +"\nreq.prepayId:"+req.prepayId+"\nreq.packageValue:"+req.packageValue
                    +"\nreq.nonceStr:"+req.nonceStr+"\nreq.timeStamp:"+req.timeStamp
                    +"\nreq.sign:"+req.sign);
            sendPayReq();
        }
    }

    private void sendPayReq() {
        msgApi.registerApp(mWxPayParams.getAppid());
        msgApi.sendReq(req);
    }
}
