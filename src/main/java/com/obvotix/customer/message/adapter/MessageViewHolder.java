/*
 * Fills one message row from a MessageInfo. The category picks the icon and is also used as an
 * index into a string array for the title. The description is shown as is, and the date is
 * formatted from epoch milliseconds. fillData relies on the four annotated view fields already
 * being bound to views in msg_item_layout.
 */
package com.obvotix.customer.message.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.message.data.MessageInfo;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class MessageViewHolder extends TGRecyclerViewHolder<MessageInfo> implements View.OnClickListener {

    @BindView(R.id.iv_msg_type_icon)
    ImageView mMsgTypeIV;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.tv_msg_description)
    TextView mDesTV;
    @BindView(R.id.tv_msg_date)
    TextView mDateTV;
    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_layout;
    }

    @Override
    public View initView(ViewGroup parent, int viewType) {
        View view = super.initView(parent, viewType);
        return view;
    }

    @Override
    public void fillData(MessageInfo itemData, int position, int viewType) {
        // TYPE_SYSTEM and any unmatched category, including TYPE_ALL and TYPE_ACCOUNT, get
        // icon_msg. Only TYPE_ACTIVE gets icon_active.
        switch (itemData.category) {
            case MessageInfo.TYPE_SYSTEM :
                mMsgTypeIV.setBackgroundResource(R.drawable.icon_msg);
                break;
            case MessageInfo.TYPE_ACTIVE:
                mMsgTypeIV.setBackgroundResource(R.drawable.icon_active);
                break;
            default:
                mMsgTypeIV.setBackgroundResource(R.drawable.icon_msg);
                break;
        }
        // category is used directly as an array position, so it must be a valid index into
        // R.array.msgType. For example, category 2 (TYPE_ACTIVE) reads the third entry.
        mTitleTV.setText(getContext().getResources().getStringArray(R.array.msgType)[itemData.category]);
        mDesTV.setText(itemData.msgDescription);
        // msgDate is a boxed Long, so longValue() needs a non-null value. The milliseconds are
        // rendered with the full date-and-time pattern, down to seconds.
        mDateTV.setText(DateUtils.date2String(itemData.msgDate.longValue(), "yyyy-MM-dd HH:mm:ss"));

    }

    private String convertTime(String transTime) {
        return transTime;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isReClick(v.getId())) {
            return;
        }
    }
}
