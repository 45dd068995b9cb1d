/*
 * Adapter for the line items of one store order. It also keeps the parent StoreOrderInfo, so each
 * StoreOrderInnerViewHolder can read the order-level date and status through getOrderInfo while
 * filling its item.
 */
package com.obvotix.customer.order.adapter;

import android.content.Context;

import com.obvotix.customer.order.data.StoreOrderDetailInfo;
import com.obvotix.customer.order.data.StoreOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class StoreOrderInnerAdapter extends TGRecyclerViewAdapter<StoreOrderDetailInfo> {

    private List<StoreOrderDetailInfo> items;
    private StoreOrderInfo orderInfo;

    public StoreOrderInnerAdapter(Context context, List<StoreOrderDetailInfo> list, StoreOrderInfo orderInfo) {
        super(context, list, StoreOrderInnerViewHolder.class);
        this.orderInfo = orderInfo;
    }

    public StoreOrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Holders read the order info only during fillData, so a new value reaches visible rows the
     * next time they are filled.
     */
    public void setOrderInfo(StoreOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

}
