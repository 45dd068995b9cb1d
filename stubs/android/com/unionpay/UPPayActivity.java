// Stand-in for the UnionPay payment plug-in's payment page (see UPPayAssistEx): it finishes at once
// with RESULT_OK and "pay_result" = "cancel", or "success" when a test asked for a paid answer.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("tn");
        boolean paid = tn != null && !tn.isEmpty() && UPPayAssistEx.takeNextPaid();
        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
        finish();
    }
}
