package com.obvotix.customer.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress dialog of an update.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
