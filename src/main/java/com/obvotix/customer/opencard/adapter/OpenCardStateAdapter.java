/*
 * Shows CardStateInfo rows in a RecyclerView, each with a card status label and an apply phone
 * number, and reports row taps to an optional listener. onCreateViewHolder inflates the row
 * layout, and the view holder binds its two TextViews and installs a tap handler. onBindViewHolder
 * fills the TextViews from the list entry at the given position. Binding and tap handling both
 * read the same list, which setmList replaces by reference only.
 */
package com.obvotix.customer.opencard.adapter;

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
import com.obvotix.customer.opencard.data.CardStateInfo;

import java.util.List;

public class OpenCardStateAdapter extends RecyclerView.Adapter<OpenCardStateAdapter.OpenCardStateViewHolder> {

    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<CardStateInfo> mList;
    private OnItemClickListener listener;

    public OpenCardStateAdapter(Context context, List<CardStateInfo> list) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OpenCardStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OpenCardStateViewHolder(mLayoutInflater.inflate(R.layout.open_card_state_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OpenCardStateViewHolder holder, int position) {
        // activeStatus is used directly as an index into the cardStatus string array, so it must
        // be within that array's bounds; for example, status 1 shows the array's second entry.
        holder.mStateValue.setText(mContext.getResources().getStringArray(R.array.cardStatus)[mList.get(position).getActiveStatus()]);
        holder.mPhoneNum.setText(mList.get(position).getApplyPhoneNum());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setmList(List<CardStateInfo> mList) {
        this.mList = mList;
    }

    public interface OnItemClickListener {
        void onClick(View view, CardStateInfo data);
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class OpenCardStateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_state_value)
        TextView mStateValue;
        @BindView(R.id.tv_phone_num_value)
        TextView mPhoneNum;

        OpenCardStateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("OpenCardStateViewHolder", "onClick--> position = " + getPosition());
                    if (listener != null) {
                        // The tapped row's data comes from the adapter's current list at this
                        // holder's position; with no listener set, the tap is only logged.
                        listener.onClick(v, mList.get(getPosition()));
                    }
                }
            });
        }


    }
}
