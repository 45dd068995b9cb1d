/*
 * Builds a sign-in answer from the raw map. resultStatus is copied as is, and the "result" text is
 * split on "&" so that only result_code and auth_code are picked out. A null map or an empty
 * result leaves every getter returning null.
 */
package cn.teldevio.payforlibrary.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map a sign-in call answers with. Its "result" is "key=value&key=value…"; result_code ("200"
 * is success) and auth_code are read from it. With removeBrackets, values lose surrounding quotes.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no "=" (eq is -1) or an empty key (eq is 0) is skipped. Only the first
            // "=" splits, so "auth_code=a=b" gives the value "a=b".
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // The length check keeps a lone quote, which both starts and ends with a quote, from
            // being cut into an invalid substring.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, eq);
            // If a key repeats, the later pair overwrites the earlier value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
