/*
 * Fills one coupon row. The image comes from the base image path plus the list picture, the name
 * is shown only when present, the code is formatted into the coupon_num string, and the creation
 * time becomes timestamp text. The layout comes from getLayoutId, and the views are bound by
 * annotation.
 */
package com.obvotix.customer.coupon.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.coupon.data.CouponInfo;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class MyCouponViewHolder extends TGRecyclerViewHolder<CouponInfo> {
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg; //图片
    @BindView(R.id.tv_name)
    TextView nameTV;//卡券名字
    @BindView(R.id.tv_num)
    TextView numTV;//卡券编号
    @BindView(R.id.tv_date)
    TextView dateV;//购买日期


    @Override
    protected int getLayoutId() {
        return R.layout.my_coupon_list_item;
    }

    @Override
    public void fillData(CouponInfo couponInfo, int position, int viewType) {
        if (!TextUtils.isEmpty(couponInfo.getListPic())) {
            sdvImg.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + couponInfo.getListPic()));
        }else {
            // Clearing the image with a null Uri keeps a recycled row from showing the previous
            // coupon's picture.
            sdvImg.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(couponInfo.getItemName())) {
            nameTV.setText(couponInfo.getItemName());
            nameTV.setVisibility(View.VISIBLE);
        }else {
            // Hiding the view, rather than setting empty text, removes an absent name from the row
            // layout.
            nameTV.setVisibility(View.GONE);
        }
        numTV.setText(getContext().getString(R.string.coupon_num,couponInfo.getCode()));
        // Requires a non-null creation date, which is unboxed to a long and formatted from year
        // down to seconds.
        dateV.setText(DateUtils.date2String(couponInfo.getCreateDate().longValue(),"yyyy-MM-dd HH:mm:ss"));

    }
}
