/*
 * Shows one store order as a row holding a nested list of its line items, a total line and a close
 * button. Each fill builds a StoreOrderInnerAdapter from the order's detail list and the order, so
 * the inner holders can show the order's date and status on every item. Clicking any item opens
 * the order detail screen, and the close button, shown only for pending orders, opens the store
 * order screen; both pass the whole order under the "store_order_info" extra.
 */
package com.obvotix.customer.order.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.order.data.StoreOrderInfo;
import com.obvotix.customer.store.StoreOrderActivity;
import com.obvotix.customer.store.StoreOrderDetailActivity;
import com.obvotix.customer.widget.InnerRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;

public class StoreOrderViewHolder extends TGRecyclerViewHolder<StoreOrderInfo> {
    @BindView(R.id.irv_order_item)
    InnerRecyclerView innerListView;
    @BindView(R.id.tv_total_txt)
    TextView mTotalTV;
    @BindView(R.id.btn_close_order)
    TextView mCloseOrderTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        View layout = super.initView(parent, viewType);
        // initView runs once per row view, so the nested list gets its divider once: a line of
        // size 1 in the 999999 color resource between item lines.
        innerListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build());
        return layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_item;
    }

    @Override
    public void fillData(final StoreOrderInfo storeOrderInfo, int position, int viewType) {
        // A fresh inner adapter is built on every fill, so a recycled row never shows the previous
        // order's items.
        StoreOrderInnerAdapter adapter = new StoreOrderInnerAdapter(getContext(), storeOrderInfo.getOrderShopDetailDtoList(), storeOrderInfo);
        innerListView.setAdapter(adapter);
        // The clicked position is ignored: every item opens the detail of the whole order, not of
        // that item.
        innerListView.setOnItemClickListener(new TGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), StoreOrderDetailActivity.class);
                intent.putExtra("store_order_info", storeOrderInfo);
                getContext().startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
        // Formats the count and truncated price into the total text: num 3 and 20.5 give the
        // arguments "3" and "20.50"; a null price leaves the previous total.
        if (storeOrderInfo.getRechargePrice() != null) {
            mTotalTV.setText(getContext().getString(R.string.store_order_total_text, "" + storeOrderInfo.getNum(), storeOrderInfo.getRechargePrice().setScale(2, BigDecimal.ROUND_DOWN).toString()));
        }
        // Comparing from the constant tolerates a null status. The else branch must hide the button
        // because recycled rows may have shown it.
        if (StoreOrderInfo.STATUS_PENDING.equals(storeOrderInfo.getPayStatus())) {
            mCloseOrderTV.setVisibility(View.VISIBLE);

            mCloseOrderTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same "store_order_info" key as the detail screen, so both screens
                    // receive the whole order the same way.
                    Intent intent = new Intent(getContext(), StoreOrderActivity.class);
                    intent.putExtra("store_order_info", storeOrderInfo);
                    getContext().startActivity(intent);
                }
            });
        } else {
            mCloseOrderTV.setVisibility(View.GONE);
        }
    }
}
