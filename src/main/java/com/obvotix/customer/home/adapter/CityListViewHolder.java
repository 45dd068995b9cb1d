/*
 * Shows one ZoneInfo as a row. The base holder inflates mika_city_list_item from getLayoutId, and
 * fillData writes the zone's label into the bound text view.
 */
package com.obvotix.customer.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.home.data.ZoneInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CityListViewHolder extends TGRecyclerViewHolder<ZoneInfo> {

    @BindView(R.id.tv_city_name)
    TextView mCityTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_city_list_item;
    }

    @Override
    public void fillData(ZoneInfo itemData, int position, int viewType) {
        // Sets the label on every call, so whatever a reused row showed before is replaced.
        mCityTV.setText(itemData.getLabel());
    }

}
