/*
 * Recycler adapter for a list of product orders; each ProductOrderInfo is handed to a
 * ProductOrderViewHolder created from the class passed to the base adapter.
 */
package com.obvotix.customer.order.adapter;

import android.content.Context;

import com.obvotix.customer.order.data.ProductOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class ProductOrderAdapter extends TGRecyclerViewAdapter<ProductOrderInfo> {

    public ProductOrderAdapter(Context context, List<ProductOrderInfo> data) {
        super(context, data, ProductOrderViewHolder.class);
    }
}
