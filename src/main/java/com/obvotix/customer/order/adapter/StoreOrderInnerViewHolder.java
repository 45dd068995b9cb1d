/*
 * Fills one line item of a store order: picture, item name, truncated price and quantity come from
 * the StoreOrderDetailInfo itself. The date and status belong to the whole order, so fillData
 * takes them from the owning StoreOrderInnerAdapter's order info rather than from the item. Only
 * when that adapter is a StoreOrderInnerAdapter are date and status written. As rows are recycled,
 * any field skipped by a guard keeps the text or image from the previous item.
 */
package com.obvotix.customer.order.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.order.data.StoreOrderDetailInfo;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class StoreOrderInnerViewHolder extends TGRecyclerViewHolder<StoreOrderDetailInfo> {

    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_name)
    TextView mNameTV;
    @BindView(R.id.tv_price)
    TextView mPriceTV;
    @BindView(R.id.tv_count)
    TextView mCountTV;
    @BindView(R.id.tv_date)
    TextView mDateTV;
    @BindView(R.id.tv_state)
    TextView mStateTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_order_list_inner_item;
    }

    @Override
    public void fillData(final StoreOrderDetailInfo detailInfo, int position, int viewType) {
        // The picture path is relative and is appended to the common base image path; an empty
        // path leaves the previous image.
        if (!TextUtils.isEmpty(detailInfo.getListPic())) {
            sdvImg.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + detailInfo.getListPic()));
        }
        mNameTV.setText(detailInfo.getItemName());
        if (detailInfo.getItemPrice() != null) {
            // Truncates to two decimals, so 9.999 shows "9.99"; a null price leaves the previous
            // text.
            mPriceTV.setText(detailInfo.getItemPrice().setScale(2, BigDecimal.ROUND_DOWN).toString());
        }
        // A total of 3 shows "X3".
        mCountTV.setText("X" + detailInfo.getItemTotal());
        String[] status = getContext().getResources().getStringArray(R.array.store_order_status);
        // With any other adapter type the date and status views are not updated.
        TGRecyclerViewAdapter recyclerAdapter = getAdapter();
        if (recyclerAdapter instanceof StoreOrderInnerAdapter) {
            StoreOrderInnerAdapter adapter = (StoreOrderInnerAdapter) recyclerAdapter;
            // Show the exchange date if present, otherwise the creation date
            mDateTV.setText(DateUtils.date2String(adapter.getOrderInfo().getExchangeDate() == null ?
                    adapter.getOrderInfo().getCreateDate() :
                    adapter.getOrderInfo().getExchangeDate(), DateUtils.DATE_TIME_FORMAT));
            // payStatus is a 1-based decimal string: "1" selects status[0]; with a two-entry array
            // "3" fails the length check and leaves the old text.
            if (status != null && !TextUtils.isEmpty(adapter.getOrderInfo().getPayStatus()) && status.length > Integer.parseInt(adapter.getOrderInfo().getPayStatus()) - 1) {
                mStateTV.setText(status[Integer.parseInt(adapter.getOrderInfo().getPayStatus()) - 1]);
            }
        }
    }

}
