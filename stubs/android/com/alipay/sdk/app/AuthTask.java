// Stand-in for the Alipay SDK's AuthTask (sign-in). The SDK itself is served, but its authV2 blocks
// waiting for the Alipay app or its web page, which can't run here. This one answers at once with the
// result map the SDK returns: resultStatus "6001" (the user cancelled) unless a test called
// answerNextSignIn(authCode) first, which makes the next sign-in answer "9000" with
// "result" = "success=true&result_code=200&auth_code=<authCode>".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static String sNextAuthCode;

    public AuthTask(Activity activity) {
    }

    /** For tests: the next sign-in succeeds with this auth code. */
    public static synchronized void answerNextSignIn(String authCode) {
        sNextAuthCode = authCode;
    }

    private static synchronized String takeNextAuthCode() {
        String code = sNextAuthCode;
        sNextAuthCode = null;
        return code;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String code = takeNextAuthCode();
        Map<String, String> result = new HashMap<>();
        if (code != null) {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + code);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
