/*
 * Adapter for the mi coin detail list: it passes the context, the item list and
 * MiCurrencyDetailViewHolder as the row holder class to the base adapter.
 */
package com.obvotix.customer.profile.micoin.adapter;

import android.content.Context;

import com.obvotix.customer.profile.micoin.data.MiCoinDetailsInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class MiCurrencyDetailsRecyclerViewAdapter extends TGRecyclerViewAdapter<MiCoinDetailsInfo> {
	public MiCurrencyDetailsRecyclerViewAdapter(Context context, List<MiCoinDetailsInfo> itemDataList) {
		super(context, itemDataList, MiCurrencyDetailViewHolder.class);
	}
}
