// Stand-in for the Alipay SDK's PayTask. The SDK itself is served, but its payV2 blocks waiting for the
// Alipay app or its web page, which can't run here. This one answers at once with the result map the
// SDK returns: resultStatus "6001" (the user cancelled) unless a test called answerNextPaid() first,
// which makes the next payment answer "9000" (paid) with the order's out_trade_no in "result".
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    private static final Pattern TRADE_NO = Pattern.compile("out_trade_no\\W*([\\w-]+)");
    private static boolean sNextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests: the next payment answers paid. */
    public static synchronized void answerNextPaid() {
        sNextPaid = true;
    }

    private static synchronized boolean takeNextPaid() {
        boolean paid = sNextPaid;
        sNextPaid = false;
        return paid;
    }

    private static String tradeNo(String orderInfo) {
        String text = orderInfo == null ? "" : orderInfo;
        try {
            text = URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // not URL-encoded: read it as it is
        }
        Matcher m = TRADE_NO.matcher(text);
        return m.find() ? m.group(1) : "";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (takeNextPaid()) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + tradeNo(orderInfo) + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
