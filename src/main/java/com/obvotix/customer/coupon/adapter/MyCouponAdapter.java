/*
 * Adapter for CouponInfo rows that passes its context, items and MyCouponViewHolder.class to
 * TGRecyclerViewAdapter.
 */
package com.obvotix.customer.coupon.adapter;

import android.content.Context;

import com.obvotix.customer.coupon.data.CouponInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class MyCouponAdapter extends TGRecyclerViewAdapter<CouponInfo> {
    public MyCouponAdapter(Context context, List<CouponInfo> items) {
        super(context, items, MyCouponViewHolder.class);
    }
}
