/*
 * Backs the phone history list in PhoneInputActivity, handing each PhoneInfo to
 * PhoneChooseListViewHolder, whose class is given to the base adapter.
 */
package com.obvotix.customer.home.adapter;

import android.content.Context;

import com.obvotix.customer.data.PhoneInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class PhoneChooseRecyclerViewAdapter extends TGRecyclerViewAdapter<PhoneInfo> {

    public PhoneChooseRecyclerViewAdapter(Context context, List<PhoneInfo> items) {
        super(context, items, PhoneChooseListViewHolder.class);
    }
}
