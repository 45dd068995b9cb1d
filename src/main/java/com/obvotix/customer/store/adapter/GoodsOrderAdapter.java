/*
 * Recycler adapter over a mixed list of objects, registered with both the item and the bill holder
 * classes. It also holds the update listener that each item holder reads from its adapter while
 * binding and calls when a quantity changes.
 */
package com.obvotix.customer.store.adapter;

import android.content.Context;

import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class GoodsOrderAdapter extends TGRecyclerViewAdapter<Object> {
    private GoodsOrderItemViewHolder.OnItemUpdateListener onItemUpdateListener;

    public GoodsOrderAdapter(Context context, List<Object> data) {
        super(context, data, GoodsOrderItemViewHolder.class, GoodsOrderBillViewHolder.class);
    }

    public GoodsOrderItemViewHolder.OnItemUpdateListener getOnItemUpdateListener() {
        return onItemUpdateListener;
    }

    public void setOnItemUpdateListener(GoodsOrderItemViewHolder.OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }
}
