/*
 * Supplies rows for a list of goods, each showing a name, a price and a picture. getView reuses a
 * row's view and the ViewHolder stored in its tag, then fills them from the entity at that
 * position. setmList swaps in the backing list that getCount, getItem and getView all read.
 */
package com.obvotix.customer.store.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.store.data.GoodsEntity;
import com.obvotix.customer.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsEntity> mList;

    public GoodsAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored and the current list stays; a non-empty list is kept by
     * reference, so later changes to it show up in the adapter.
     */
    public void setmList(List<GoodsEntity> list) {
        if (list != null && list.size() > 0)
            this.mList = list;
    }

    public List<GoodsEntity> getmList() {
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
        // The row position doubles as its id, so ids follow the current ordering rather than a key
        // of the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The ViewHolder binds its views once per new row and is stored as the tag, so
            // recycled rows skip the lookup.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsEntity shopEntity = mList.get(position);
        if (shopEntity != null) {
            viewHolder.tvTitle.setText(shopEntity.getItemName());

            // The int cast drops any fraction, so a price of 12.9 shows as 12 followed by the
            // fixed suffix.
            viewHolder.tvContent.setText(((int) shopEntity.getItemPrice()) + "积分");

            // The placeholder is set first so a recycled row does not keep the previous item's
            // picture when no matching attachment is found.
            viewHolder.ivGoodsPath.setImageResource(R.drawable.no_pic);
            if (shopEntity.getAttachmentList() != null && shopEntity.getAttachmentList().size() > 0) {
                String uriStr = "";
                for (int i = 0; i < shopEntity.getAttachmentList().size(); i++) {
                    // Only the first attachment whose file key equals "listPic" is used; if none
                    // matches, the placeholder stays.
                    if ("listPic".equals(shopEntity.getAttachmentList().get(i).getFileKey())) {
                        uriStr = CommonUtils.getBaseImagePath() + shopEntity.getAttachmentList().get(i).getFilePath();
                        viewHolder.ivGoodsPath.setImageURI(Uri.parse(uriStr));
                        Log.d(shopEntity.getItemName() + "====" + shopEntity.getAttachmentList().get(i).getFileKey() + "===listPic====", uriStr);
                        break;
                    }
                }
            } else {
                // Without attachments, the entity's own image path is appended to the base image
                // path.
                viewHolder.ivGoodsPath.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + shopEntity.getImagePath()));
            }
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_goods_path)
        SimpleDraweeView ivGoodsPath;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
