/*
 * Shows one scan-payment order, passed in the intent as a serializable ScanOrderDetailInfo under
 * "scan_order_info". onCreate binds the views, sets the title, reads the info and calls
 * updateView. updateView copies each field into its text view, with fallbacks for empty or null
 * values.
 */
package com.obvotix.customer.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.order.data.ScanOrderDetailInfo;
import com.mn.tiger.utility.DateUtils;

import java.math.BigDecimal;

public class ScanOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_scan_store_value)
    TextView mPayStoreTV;

    @BindView(R.id.tv_scan_integral_value)
    TextView mPayIntegralTV;

    @BindView(R.id.tv_order_status_value)
    TextView mOrderStatusTV;

    @BindView(R.id.tv_scan_time_value)
    TextView mTradeDateTV;

    @BindView(R.id.tv_scan_order_num_value)
    TextView mOrderNumTV;

    @BindView(R.id.tv_scan_pay_id_value)
    TextView mPayIdTV;

    public static final String TAG = ScanOrderDetailActivity.class.getSimpleName();

    private ScanOrderDetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_order_detail_activity);
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.order_detail));
        // updateView uses detailInfo directly, so the launching intent must carry this extra.
        detailInfo = (ScanOrderDetailInfo) getIntent().getSerializableExtra("scan_order_info");
        updateView();
    }

    private void updateView() {
        // An empty or null merchant name shows "--" instead.
        if (TextUtils.isEmpty(detailInfo.getMerchantName())) {
            mPayStoreTV.setText("--");
        } else {
            mPayStoreTV.setText(detailInfo.getMerchantName());
        }
        if (detailInfo.getPayAmount() != null) {
            // The amount is truncated toward zero to a whole number, e.g. 12.99 shows "12". A null
            // amount leaves the layout text unchanged.
            mPayIntegralTV.setText(detailInfo.getPayAmount().setScale(0, BigDecimal.ROUND_DOWN).toString());
        }
        // payStatus indexes straight into the scan_order_status string array, so it must be a
        // valid index into that array.
        mOrderStatusTV.setText(getResources().getStringArray(R.array.scan_order_status)[detailInfo.getPayStatus()]);
        // createDate is formatted as a full date and time down to the second.
        mTradeDateTV.setText(DateUtils.date2String(detailInfo.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        // A null order number or id leaves that view's existing text.
        if (detailInfo.getOutTradeNo() != null) {
            mOrderNumTV.setText(detailInfo.getOutTradeNo());
        }
        if (detailInfo.getId() != null) {
            mPayIdTV.setText(detailInfo.getId());
        }
    }
}
