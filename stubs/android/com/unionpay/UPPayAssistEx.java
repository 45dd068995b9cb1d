// Stand-in for the UnionPay SDK's UPPayAssistEx. The UnionPay payment plug-in is an app that is not here,
// so startPay opens this stand-in's UPPayActivity for a result (request code 10), which answers as the
// plug-in does, in the "pay_result" extra: "cancel" unless a test called answerNextPaid() first, which
// makes the next payment answer "success".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    private static boolean sNextPaid;

    /** For tests: the next payment answers paid. */
    public static synchronized void answerNextPaid() {
        sNextPaid = true;
    }

    static synchronized boolean takeNextPaid() {
        boolean paid = sNextPaid;
        sNextPaid = false;
        return paid;
    }

    /** Returns 0 when the payment page opened (the plug-in is always "installed" here). */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayActivity.class)
                .putExtra("tn", tn).putExtra("mode", mode), 10);
        return 0;
    }

    /** Nothing to install: startPay never reports the plug-in missing. */
    public static void installUPPayPlugin(Activity activity) {
    }
}
