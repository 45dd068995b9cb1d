/*
 * Shows a list of ZoneInfo items, leaving row creation and filling to CityListViewHolder, whose
 * class is passed to the base adapter.
 */
package com.obvotix.customer.home.adapter;

import android.content.Context;

import com.obvotix.customer.home.data.ZoneInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class CityListRecyclerViewAdapter extends TGRecyclerViewAdapter<ZoneInfo> {

    public CityListRecyclerViewAdapter(Context context, List<ZoneInfo> items) {
        super(context, items, CityListViewHolder.class);
    }
}
