/*
 * Adapter for the outer store-order list, handing the orders and StoreOrderViewHolder as the row
 * holder type to the base adapter.
 */
package com.obvotix.customer.order.adapter;

import android.content.Context;

import com.obvotix.customer.order.data.StoreOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class StoreOrderAdapter extends TGRecyclerViewAdapter<StoreOrderInfo> {

    public StoreOrderAdapter(Context context, List<StoreOrderInfo> items) {
        super(context, items, StoreOrderViewHolder.class);
    }
}
