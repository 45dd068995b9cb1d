/*
 * Renders one line item of a product order: image, city-prefixed product name, price, quantity,
 * receiver mobile, creation date and status. fillData reads most values from the item itself, but
 * the status comes from the parent order held by ProductOrderInnerAdapter. As a result, rows of
 * the same order show the same status. The fields are bound by the matching view binder after the
 * layout from getLayoutId is inflated.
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
import com.obvotix.customer.order.data.ProductOrderDetailInfo;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class ProductOrderInnerViewHolder extends TGRecyclerViewHolder<ProductOrderDetailInfo> {

  @BindView(R.id.sdv_img)
  SimpleDraweeView sdvImg;

  @BindView(R.id.tv_name)
  TextView mNameTV;

  @BindView(R.id.tv_price)
  TextView mPriceTV;

  @BindView(R.id.tv_receive_mobile)
  TextView mReceiveMobileTV;

  @BindView(R.id.tv_date)
  TextView mDateTV;

  @BindView(R.id.tv_state)
  TextView mStateTV;

  @BindView(R.id.tv_count)
  TextView mCountTV;

  @Override
  public View initView(ViewGroup parent, int viewType) {
    View layout = super.initView(parent, viewType);
    return layout;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.product_order_list_inner_item;
  }

  @Override
  public void fillData(ProductOrderDetailInfo data, int position, int viewType) {
    //设置图片
    if(!TextUtils.isEmpty(data.getProductImgPath())){
      // The item's image path is appended to the base path from CommonUtils before it is parsed as
      // a Uri.
      sdvImg.setImageURI(Uri.parse(CommonUtils.getProductImagePath()+data.getProductImgPath()));
    }
    //城市名称 + 产品标题
    if(TextUtils.isEmpty(data.getCityName())){
      // Without a city name, the product gets the nationwide tag "[全国]". Otherwise, city "X" and
      // name "Y" give "[X]Y".
      mNameTV.setText("[全国]"+data.getProductName());
    }else{
      mNameTV.setText("["+data.getCityName()+"]"+data.getProductName());
    }
    //产品价格
    if(data.getProductPrice()!=null){
      // setScale(2) pads the price to two decimals, e.g. 5 becomes "5.00", before total_yuan
      // formats it.
      mPriceTV.setText(getString(R.string.total_yuan, data.getProductPrice().setScale(2).toString()));
    }
    //产品数量
    mCountTV.setText("X"+data.getProductCount());
    //收货人手机号
    mReceiveMobileTV.setText(data.getReceiverMobile());
    //产品日期
    mDateTV.setText(DateUtils.date2String(data.getCreateDate(), DateUtils.DATE_TIME_FORMAT));
    //订单状态
    String[] status = getContext().getResources().getStringArray(R.array.order_status);
    // The status lives on the parent order and is reachable only through ProductOrderInnerAdapter;
    // with any other adapter, the state text is left as it is.
    TGRecyclerViewAdapter recyclerAdapter = getAdapter();
    if (recyclerAdapter instanceof ProductOrderInnerAdapter){
      ProductOrderInnerAdapter adapter = (ProductOrderInnerAdapter) recyclerAdapter;
      // The length check leaves the state text unchanged when the order's status is past the end
      // of the order_status array.
      if (status != null && status.length > adapter.getOrderInfo().getStatus()) {
        mStateTV.setText(status[adapter.getOrderInfo().getStatus()]);
      }
    }

  }


}
