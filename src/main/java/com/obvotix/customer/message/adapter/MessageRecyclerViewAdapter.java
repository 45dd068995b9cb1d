/*
 * Hands the list of MessageInfo items and the MessageViewHolder class to the base adapter, which
 * drives the rows from them.
 */
package com.obvotix.customer.message.adapter;

import android.content.Context;

import com.obvotix.customer.message.data.MessageInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class MessageRecyclerViewAdapter extends TGRecyclerViewAdapter<MessageInfo> {
    public MessageRecyclerViewAdapter(Context context, List<MessageInfo> dataList) {
        super(context, dataList, MessageViewHolder.class);
    }
}
