/*
 * Adapter for the feedback picture list, where every entry is a local file path except the last,
 * which is drawn as the add button. Deleting tells the listener first, then removes the entry from
 * the caller's own list and redraws. The list passed in is used directly, so the adapter and the
 * caller share the same entries.
 */
package com.obvotix.customer.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvotix.customer.R;
import com.mn.tiger.fresco.TGDraweeView;

import java.util.List;

/**
 * 用户反馈--图片列表适配器 (最后一个是添加照片不能删除)
 */
public class FeedbackPicAdapter extends BaseAdapter {
    private Context context;
    // 图片数据
    private List<String> list;
    // 删除接口
    private OnItemDeleteListener onItemDeleteListener;

    /**
     * The caller must append the placeholder entry itself, because the last position is always
     * drawn as the add button whatever its value is.
     */
    public FeedbackPicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.feedback_pics_item_layout, parent, false);
            viewHolder.draweeView = (TGDraweeView) convertView.findViewById(R.id.dv_pic_item);
            viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.iv_delete_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 最后一个的添加按钮
        if (position == list.size() - 1) {
            // The placeholder's string is ignored; a fixed drawable is shown and the delete icon
            // is hidden.
            viewHolder.draweeView.getFrescoConfigs().resourceImage(R.drawable.feedback_add).display();
            viewHolder.deleteImg.setVisibility(View.GONE);
        } else {
            // 本地图片
            viewHolder.draweeView.getFrescoConfigs().localImage(getLocalFile(list.get(position))).display();
            viewHolder.deleteImg.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind so it captures this row's current position.
        viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 最后一个不处理
                if (position == list.size() - 1) {
                    // Tapping the placeholder never removes it, so the add button is always kept.
                    return;
                }
                if (onItemDeleteListener != null) {
                    // The listener runs before removal, so it can still read the entry at this
                    // position. For example, deleting index 1 of [a, b, add] reports 1 while b is
                    // still present.
                    onItemDeleteListener.onDelete(position);
                }
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        //超出三张隐藏（最后一张是添加按钮，最大添加三张）
        if (position==3){
            // Index 3 is the fourth cell. With three photos, [a, b, c, add] has the add button at
            // index 3, so it is hidden and no fourth photo can be added.
            convertView.setVisibility(View.GONE);
        }else{
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public OnItemDeleteListener getOnItemDeleteListener() {
        return onItemDeleteListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * Returns the live list, including the trailing placeholder entry.
     */
    public List<String> getDataList() {
        return this.list;
    }

    private String getLocalFile(String localPath) {
        return "file://" + localPath;
    }

    public class ViewHolder {
        public TGDraweeView draweeView;
        public ImageView deleteImg;
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
