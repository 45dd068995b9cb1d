/*
 * Recycler adapter for scan-payment orders; each ScanOrderDetailInfo is rendered with
 * ScanOrderViewHolder, created from the class handed to the base adapter.
 */
package com.obvotix.customer.order.adapter;

import android.content.Context;

import com.obvotix.customer.order.data.ScanOrderDetailInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class ScanOrderAdapter extends TGRecyclerViewAdapter<ScanOrderDetailInfo> {

  public ScanOrderAdapter(Context context, List<ScanOrderDetailInfo> data) {
    super(context, data, ScanOrderViewHolder.class);
  }
}
