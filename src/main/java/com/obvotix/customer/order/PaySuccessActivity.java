/*
 * Shows a payment result screen: it sets the title, fills in the order number passed under
 * "order_num", and opens MyOrderActivity with that number when the detail view is tapped.
 * ButterKnife.bind must run after setContentView so that the fields and the click handler exist
 * before initView uses them.
 */
package com.obvotix.customer.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView mResultTV;

    @BindView(R.id.tv_order_num)
    TextView mOrderNumTV;

    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_success_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getNavigationBar().setMiddleText(getString(R.string.pay_result));
        // orderNum is kept for openDetailActivity. If it is empty, the text view keeps its layout
        // text, but the value is still passed on.
        orderNum = getIntent().getStringExtra("order_num");
        if (!TextUtils.isEmpty(orderNum)) {
            mOrderNumTV.setText(orderNum);
        }
    }

    @OnClick(R.id.tv_scan_detail)
    void onClick(View view) {
        if (view.getId() == R.id.tv_scan_detail) {
            openDetailActivity();
        }
    }

    public void openDetailActivity() {
        Intent intent = new Intent(PaySuccessActivity.this, MyOrderActivity.class);
        intent.putExtra("order_num", orderNum);
        startActivity(intent);
        // finish removes this screen, so going back from the order list does not return to the
        // payment result.
        finish();
    }
}
