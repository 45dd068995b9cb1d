/*
 * Displays one saved PhoneInfo as a history row, showing its number and area in two text views of
 * the phone_choose_item layout that getLayoutId hands to the base holder.
 */
package com.obvotix.customer.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.data.PhoneInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class PhoneChooseListViewHolder extends TGRecyclerViewHolder<PhoneInfo> {

    @BindView(R.id.tv_phone)
    TextView mPhoneTV;
    @BindView(R.id.tv_area)
    TextView mAreaTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_choose_item;
    }

    @Override
    public void fillData(PhoneInfo itemData, int position, int viewType) {
        mPhoneTV.setText(itemData.getPhone());
        // The area may be null, since the activity saves phoneArea as it is even when null, which
        // leaves this view empty.
        mAreaTV.setText(itemData.getArea());
    }

}
