/*
 * Feeds an AdapterView with DeliverScanEntity rows, one delivery_scan_item view per entry. getView
 * reuses convertView when it is given and keeps each row's ViewHolder in the view tag. It fills
 * the row from the entry at that position. setmList accepts only a non-empty list. getList returns
 * that same list object, so changes a caller makes to it also change what the adapter shows.
 */
package com.obvotix.customer.delivery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.delivery.data.DeliverScanEntity;
import com.mn.tiger.utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryScanAdapter extends BaseAdapter {
    private Context mContext;
    private List<DeliverScanEntity> mList;

    public DeliveryScanAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public void setmList(List<DeliverScanEntity> list) {
        // A null or empty list is ignored and the earlier rows stay; for example, passing an empty
        // page after three rows still shows those three rows.
        if (list != null && list.size() > 0) {
            this.mList = list;
        }
    }

    public List<DeliverScanEntity> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.delivery_scan_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the ViewHolder that setTag stored when the row was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DeliverScanEntity deliverScanEntity = mList.get(position);
        if (deliverScanEntity != null) {
            viewHolder.cardNumTV.setText(deliverScanEntity.getCardNum());

            //派送状态
            final String[] postStatus = mContext.getResources().getStringArray(R.array.postStatus);
            // postState must hold a decimal index into the postStatus string array; a state of "2"
            // shows the array's third entry.
            viewHolder.postStateTV.setText(postStatus[Integer.parseInt(deliverScanEntity.getPostState())]);

            viewHolder.trackNumTV.setText(deliverScanEntity.getTrackNum());

            if (!TextUtils.isEmpty(deliverScanEntity.getPostTime())) {
                // When postTime is not empty, it is parsed as a long and formatted by DateUtils
                // with DATE_TIME_FORMAT.
                viewHolder.postTimeTV.setText(DateUtils.date2String(Long.parseLong(deliverScanEntity.getPostTime()), DateUtils.DATE_TIME_FORMAT));
            } else {
                // Empty values are set to blank explicitly, so a recycled row does not keep the
                // text of an earlier entry.
                viewHolder.postTimeTV.setText("");
            }

            if (!TextUtils.isEmpty(deliverScanEntity.getAddressee())) {
                viewHolder.addresseeTV.setText(deliverScanEntity.getAddressee());
            } else {
                viewHolder.addresseeTV.setText("");
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_card_num_value)
        TextView cardNumTV;
        @BindView(R.id.tv_post_state_value)
        TextView postStateTV;
        @BindView(R.id.tv_track_num_value)
        TextView trackNumTV;
        @BindView(R.id.tv_post_time_value)
        TextView postTimeTV;
        @BindView(R.id.tv_addressee_value)
        TextView addresseeTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
