/*
 * Shows a loading tip on top of BaseDialog, with its view created only in onCreate from
 * R.layout.dialog_loading_tip.
 */
package com.obvotix.customer.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotix.customer.R;

public class LoadingDialog extends BaseDialog {

    private TextView tvTips;
    private String tips;
    private RelativeLayout layoutDialog;

    /**
     * The tip is only stored here, because tvTips does not exist until onCreate runs.
     */
    public LoadingDialog(Context context, String tips) {
        super(context);
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading_tip);

        initView();
    }

    private void initView() {

        tvTips = (TextView) findViewById(R.id.title);
        // A null or empty tip keeps the layout's default text.
        if (!TextUtils.isEmpty(tips)) {
            tvTips.setText(tips);
        }
    }

    /**
     * Only affects the view when called before onCreate; afterwards, use setTipText.
     */
    public void setTips(String tips){
        this.tips = tips;
    }

    /**
     * Requires onCreate to have run, since tvTips is null until then.
     */
    public void setTipText(String tip){
        tvTips.setText(tip);
    }

}
