/*
 * Backs a product order list of mixed rows, each shown by the item holder or the bill holder, and
 * keeps the item-update listener that item holders read from the adapter on each bind.
 */
package com.obvotix.customer.product.adapter;

import android.content.Context;

import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class ProductOrderAdapter extends TGRecyclerViewAdapter<Object> {

    /**
     * Null until set, and item holders skip count changes while it is null.
     */
    private ProductOrderItemViewHolder.OnItemUpdateListener onItemUpdateListener;

    public ProductOrderAdapter(Context context, List<Object> dataList) {
        super(context, dataList, ProductOrderItemViewHolder.class, ProductOrderBillViewHolder.class);
    }

    public ProductOrderItemViewHolder.OnItemUpdateListener getOnItemUpdateListener() {
        return onItemUpdateListener;
    }

    public void setOnItemUpdateListener(ProductOrderItemViewHolder.OnItemUpdateListener onItemUpdateListener) {
        this.onItemUpdateListener = onItemUpdateListener;
    }

}
