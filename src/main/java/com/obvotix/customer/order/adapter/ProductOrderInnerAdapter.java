/*
 * Adapter for the line items of one product order; it renders each item with
 * ProductOrderInnerViewHolder and carries the parent order so the holders can read its status.
 */
package com.obvotix.customer.order.adapter;

import android.content.Context;

import com.obvotix.customer.order.data.ProductOrderDetailInfo;
import com.obvotix.customer.order.data.ProductOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class ProductOrderInnerAdapter extends TGRecyclerViewAdapter<ProductOrderDetailInfo> {
    /**
     * The parent order, read by ProductOrderInnerViewHolder.fillData for the status text. It is
     * set at construction and can be replaced with setOrderInfo.
     */
    private ProductOrderInfo orderInfo;
    private List<ProductOrderDetailInfo> items;

    public ProductOrderInnerAdapter(Context context, List<ProductOrderDetailInfo> data,ProductOrderInfo order) {
        super(context, data, ProductOrderInnerViewHolder.class);
        this.orderInfo = order;
    }

    public ProductOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(ProductOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

}
