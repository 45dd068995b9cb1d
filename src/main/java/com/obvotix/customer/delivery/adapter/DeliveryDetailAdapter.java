/*
 * Shows tracking entries in a RecyclerView, one row per TrackingInfoEntity, with its description
 * and creation time. onCreateViewHolder inflates delivery_info_item, and the holder binds its two
 * TextViews through ButterKnife. onBindViewHolder then fills those views from the list entry at
 * that position. setmList only swaps the list reference, so RecyclerView redraws only after the
 * caller notifies it.
 */
package com.obvotix.customer.delivery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.cardactive.data.TrackingInfoEntity;

import java.util.List;

public class DeliveryDetailAdapter extends RecyclerView.Adapter<DeliveryDetailAdapter.DeliveryInfoViewHolder> {
    private Context mContext;
    private List<TrackingInfoEntity> mList;
    private final LayoutInflater mLayoutInflater;

    public DeliveryDetailAdapter(Context context, List<TrackingInfoEntity> list) {
        this.mContext = context;
        this.mList = list;
        // The inflater is taken once from the constructor's context and reused for every row.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DeliveryInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets the parent's layout params but is not added to it,
        // because RecyclerView attaches the row itself.
        return new DeliveryInfoViewHolder(mLayoutInflater.inflate(R.layout.delivery_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DeliveryInfoViewHolder holder, int position) {
        holder.mDescriptionTV.setText(mList.get(position).getDescription());
        holder.mTimeTV.setText(mList.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    public void setmList(List<TrackingInfoEntity> mList) {
        this.mList = mList;
    }

    public static class DeliveryInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delivery_description)
        TextView mDescriptionTV;
        @BindView(R.id.tv_delivery_time)
        TextView mTimeTV;

        DeliveryInfoViewHolder(View itemView) {
            super(itemView);
            // Binding runs right after super, so both TextViews are set before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("DeliveryInfoViewHolder", "onClick--> position = " + getPosition());
                }
            });
        }
    }
}
