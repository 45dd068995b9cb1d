/*
 * Fills one row of the scan-order list from a ScanOrderDetailInfo and makes the row open the
 * order's detail screen. The view fields are assigned by the generated binder for the ids in their
 * annotations. fillData writes the title, a price truncated to two decimals, a fixed count, the
 * creation date and a status taken from a string array. Because rows are recycled, a field that
 * fillData skips keeps whatever the previous order put there.
 */
package com.obvotix.customer.order.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.order.ScanOrderDetailActivity;
import com.obvotix.customer.order.data.ScanOrderDetailInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class ScanOrderViewHolder extends TGRecyclerViewHolder<ScanOrderDetailInfo> {

    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_name)
    TextView mNameTV;
    @BindView(R.id.tv_price)
    TextView mPriceTV;
    @BindView(R.id.tv_count)
    TextView mCountTV;
    @BindView(R.id.tv_date)
    TextView mDateTV;
    @BindView(R.id.tv_state)
    TextView mStateTV;
    @BindView(R.id.rl_scan_order_container)
    RelativeLayout scanOrderContainerRL;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scan_order_list_item;
    }

    @Override
    public void fillData(final ScanOrderDetailInfo detailInfo, int position, int viewType) {
        // A null or empty city gives only the plain title; city "X" gives "[X]" followed by the
        // same title.
        if (TextUtils.isEmpty(detailInfo.getCityName())) {
            mNameTV.setText(getContext().getResources().getString(R.string.order_scan_name));
        } else {
            mNameTV.setText("[" + detailInfo.getCityName() + "]" + getContext().getResources().getString(R.string.order_scan_name));
        }
        if (detailInfo.getPayAmount() != null) {
            // ROUND_DOWN truncates, so 12.349 shows as "12.34" and 5 as "5.00"; a null amount
            // shows "0" with no decimals.
            mPriceTV.setText(detailInfo.getPayAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        } else {
            mPriceTV.setText("0");
        }

        // Every scan order is shown as a single item.
        mCountTV.setText("X1");
        String[] status = getContext().getResources().getStringArray(R.array.scan_order_status);
        mDateTV.setText(DateUtils.date2String(detailInfo.getCreateDate(), DateUtils.DATE_TIME_FORMAT));

        // payStatus indexes the array directly, so 0 picks the first entry; a status equal to or
        // beyond the array length leaves the previous text in place.
        if (status != null && status.length > detailInfo.getPayStatus()) {
            mStateTV.setText(status[detailInfo.getPayStatus()]);
        }
        // The listener is replaced on every fill and captures the current detailInfo, so a
        // recycled row opens the order it now shows; the detail screen must read the same
        // "scan_order_info" extra key.
        scanOrderContainerRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ScanOrderDetailActivity.class);
                intent.putExtra("scan_order_info", detailInfo);
                getContext().startActivity(intent);
            }
        });
    }
}
