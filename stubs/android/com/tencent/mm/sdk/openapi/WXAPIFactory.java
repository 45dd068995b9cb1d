// Stand-in for the legacy WeChat SDK's WXAPIFactory and the IWXAPI it makes. WeChat (the app that pays
// and signs in) is not here, so sendReq answers at once the way WeChat does: it starts the app's entry
// activity, "<applicationId>.wxapi.WXPayEntryActivity" for a payment and ".wxapi.WXEntryActivity" for
// the rest (found among the app's declared activities), with the response in the intent's extras;
// handleIntent there reads it back and calls the handler's onResp.
// A payment answers cancelled (errCode -2) unless a test called answerNextPaid() first; a sign-in answers
// cancelled unless a test called answerNextSignIn(code) first. Each such call counts for one request.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static boolean sNextPaid;
    private static String sNextSignInCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    /** For tests: the next payment request answers paid. */
    public static synchronized void answerNextPaid() {
        sNextPaid = true;
    }

    /** For tests: the next sign-in request answers signed in with this code. */
    public static synchronized void answerNextSignIn(String code) {
        sNextSignInCode = code;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = sNextPaid;
        sNextPaid = false;
        return paid;
    }

    private static synchronized String takeNextSignInCode() {
        String code = sNextSignInCode;
        sNextSignInCode = null;
        return code;
    }

    private static class WXApi implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        WXApi(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String entry;
            if (req instanceof PayReq) {
                PayResp payResp = new PayResp();
                payResp.prepayId = ((PayReq) req).prepayId;
                payResp.errCode = takeNextPaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = payResp;
                entry = ".wxapi.WXPayEntryActivity";
            } else if (req instanceof SendAuth.Req) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.state = ((SendAuth.Req) req).state;
                authResp.code = takeNextSignInCode();
                authResp.errCode = authResp.code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = authResp;
                entry = ".wxapi.WXEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            String activity = findEntryActivity(entry);
            if (activity == null) {
                Log.w("WXAPI", "no " + entry + " declared, appId " + mAppId);
                return false;
            }
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            Intent intent = new Intent().setClassName(mContext, activity).putExtras(extras);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return true;
        }

        private String findEntryActivity(String suffix) {
            try {
                ActivityInfo[] activities = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (int i = 0; activities != null && i < activities.length; i++) {
                    if (activities[i].name.endsWith(suffix)) {
                        return activities[i].name;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("WXAPI", e);
            }
            return null;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("wxapi_type")) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("wxapi_type")) {
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
