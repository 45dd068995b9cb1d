/*
 * Shows the detail of one store order passed in through the intent extra "store_order_info".
 * onCreate sets the layout, binds the eight TextViews, titles the navigation bar and then calls
 * updateView, which fills each view from the order. Binding must come before updateView, since
 * updateView writes to the bound fields.
 */
package com.obvotix.customer.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.order.data.StoreOrderInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;

import java.math.BigDecimal;

/**
 * 
 * Description：商城订单详情
 * 
 */
public class StoreOrderDetailActivity extends BaseActivity {

    public static final String TAG = StoreOrderDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_pay_amount)
    TextView mPayMountTV;

    @BindView(R.id.tv_pay_integral)
    TextView mPayIntegralTV;

    @BindView(R.id.tv_pay_type)
    TextView mPayTypeTV;

    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTV;

    @BindView(R.id.tv_create_order_date)
    TextView mCreateOrderDateTV;

    @BindView(R.id.tv_trade_date)
    TextView mTradeDateTV;

    @BindView(R.id.tv_order_num)
    TextView mOrderNumTV;

    @BindView(R.id.tv_pay_id)
    TextView mPayIdTV;

    private StoreOrderInfo storeOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_order_detail_activity);
        ButterKnife.bind(this);
        getNavigationBar().setMiddleText(getResources().getString(R.string.order_detail));
        storeOrderInfo = (StoreOrderInfo) getIntent().getSerializableExtra("store_order_info");
        updateView();
    }

    private void updateView() {
        // With no order in the intent, only a data-error toast appears and every field keeps the
        // text its layout gives it.
        if (storeOrderInfo == null) {
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }

        // Points are cut, not rounded, to two places: 12.345 shows as "12.34" and 5 as "5.00".
        mPayIntegralTV.setText(storeOrderInfo.getPayIntegral().setScale(2, BigDecimal.ROUND_DOWN).toString());

        // setScale(2) with no rounding mode throws ArithmeticException if the amount would need
        // rounding to reach two places, so payValue is expected to have at most two significant
        // decimals.
        mPayMountTV.setText(storeOrderInfo.getPayValue().setScale(2).toString());

        if (!TextUtils.isEmpty(storeOrderInfo.getPayType())) {
            // payType is a 0-based index into the pay type array, so "0" picks its first entry; a
            // non-numeric or out-of-range value throws.
            mPayTypeTV.setText(getResources().getStringArray(R.array.store_order_pay_type)[Integer
                    .parseInt(storeOrderInfo.getPayType())]);
        }

        if (!TextUtils.isEmpty(storeOrderInfo.getPayStatus())) {
            // payStatus is 1-based: "1" maps to index 0 of the status array, so the smallest valid
            // value is "1".
            mOrderStatusTV.setText(getResources().getStringArray(R.array.store_order_status)[Integer
                    .parseInt(storeOrderInfo.getPayStatus()) - 1]);
        }

        mCreateOrderDateTV.setText(DateUtils.date2String(storeOrderInfo.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));

        if (storeOrderInfo.getExchangeDate() != null) {
            mTradeDateTV.setText(DateUtils.date2String(storeOrderInfo.getExchangeDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        if (storeOrderInfo.getOrderNo() != null) {
            mOrderNumTV.setText(storeOrderInfo.getOrderNo());
        }
        if (storeOrderInfo.getPayId() != null) {
            mPayIdTV.setText(storeOrderInfo.getPayId());
        }
    }

}
