/*
 * Renders one product order as a row holding a nested list of its line items, a total line, and a
 * close button for pending orders. initView adds a divider to the nested list. fillData runs on
 * each bind: it gives the nested list a fresh ProductOrderInnerAdapter over the order's children,
 * sets item clicks to open a detail screen, and fills in the totals. The inner adapter receives
 * the order itself so its rows can show the order's status.
 */
package com.obvotix.customer.order.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.order.data.ProductOrderInfo;
import com.obvotix.customer.product.ProductOrderActivity;
import com.obvotix.customer.product.ProductOrderDetailActivity;
import com.obvotix.customer.widget.InnerRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class ProductOrderViewHolder extends TGRecyclerViewHolder<ProductOrderInfo> {

  @BindView(R.id.irv_order_item)
  InnerRecyclerView innerListView;

  @BindView(R.id.tv_total_txt)
  TextView mTotalTV;

  @BindView(R.id.btn_close_order)
  TextView mCloseOrderTV;

  @Override
  public View initView(ViewGroup parent, int viewType) {
    View layout = super.initView(parent, viewType);
    // initView runs once per row view, so the nested list gets its divider once.
    innerListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.color_val_999999)
      .size(1).build());
    return layout;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.order_list_item;
  }

  @Override
  public void fillData(final ProductOrderInfo data, int position, int viewType) {
    // A new adapter on each bind replaces whatever a recycled row held before.
    ProductOrderInnerAdapter adapter = new ProductOrderInnerAdapter(getContext(), data.getChildrenList(),data);
    innerListView.setAdapter(adapter);
    // The listener captures this bind's data, so position indexes this order's children; the
    // tapped child's id is sent under "product_order_id".
    innerListView.setOnItemClickListener(new TGRecyclerView.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), ProductOrderDetailActivity.class);
        intent.putExtra("product_order_id", data.getChildrenList().get(position).getId());
        getContext().startActivity(intent);
      }
    });
    adapter.notifyDataSetChanged();
    // The format arguments are the child count as a string and the pay amount padded to two
    // decimals, e.g. 3 items and 20 give "3" and "20.00".
    mTotalTV.setText(getContext().getString(R.string.order_total_text, "" + data.getTotalChildrenCount()
      , data.getTotalPayAmount().setScale(2).toString()));
    // Only a pending order shows the close button. Other statuses hide it, which also resets a
    // recycled row that showed it.
    if (data.getStatus() == ProductOrderInfo.STATUS_PENDING) {
      mCloseOrderTV.setVisibility(View.VISIBLE);
      // The button opens ProductOrderActivity with the order id under "order_id". The listener is
      // set again on each pending bind, so a recycled row carries the current order.
      mCloseOrderTV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(getContext(), ProductOrderActivity.class);
          intent.putExtra("order_id", data.getId());
          getContext().startActivity(intent);
        }
      });
    } else {
      mCloseOrderTV.setVisibility(View.GONE);
    }
  }
}
