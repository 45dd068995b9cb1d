/*
 * Binds a cart item into a row and turns the row's controls into cart changes. fillData fills the
 * views from the item, tags each control with it, picks up the adapter's update listener and wires
 * the checkbox. onClick then reads the tagged item to add, reduce or delete. Quantity changes
 * mutate the item, notify the listener and refresh the whole adapter, while check and delete
 * actions are posted as EventBus events.
 */
package com.obvotix.customer.store.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;
import com.obvotix.customer.product.event.GoodsCheckEvent;
import com.obvotix.customer.product.event.GoodsDeleteItemEvent;
import com.obvotix.customer.store.data.CartGoodsInfo;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class GoodsOrderItemViewHolder extends TGRecyclerViewHolder<CartGoodsInfo> {
    /**
     * Refreshed from the adapter on every bind and left unchanged when the adapter is not a
     * GoodsOrderAdapter. While it is null, add does nothing and reduce can only delete an item
     * whose count is 1.
     */
    private OnItemUpdateListener itemUpdateListener;

    @BindView(R.id.cb_check)
    CheckBox checkCB;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_name)
    TextView nameTV;
    @BindView(R.id.tv_integral)
    TextView priceTV;
    @BindView(R.id.tv_collect)
    TextView collectTV;
    @BindView(R.id.tv_count)
    TextView countTV;
    @BindView(R.id.tv_reduce)
    TextView reduceTV;
    @BindView(R.id.tv_add)
    TextView addTV;
    @BindView(R.id.btn_delete)
    Button deleteBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.goods_order_list_item;
    }

    @Override
    public void fillData(CartGoodsInfo cartGoodsInfo, int position, int viewType) {
        // The listener is removed before setChecked, so restoring a recycled row's state posts no
        // GoodsCheckEvent.
        checkCB.setOnCheckedChangeListener(null);
        checkCB.setChecked(cartGoodsInfo.isChecked());
        checkCB.setEnabled(cartGoodsInfo.isEnable());
        // With no list picture, the image view is cleared.
        if (!TextUtils.isEmpty(cartGoodsInfo.getListPic())) {
            sdvImg.setImageURI(Uri.parse(CommonUtils.getBaseImagePath() + cartGoodsInfo.getListPic()));
        } else {
            sdvImg.setImageURI((Uri) null);
        }
        // An empty city name falls back to a fixed bracketed prefix before the item name.
        if(TextUtils.isEmpty(cartGoodsInfo.getCityName())){
            nameTV.setText("[全国]" + cartGoodsInfo.getItemName());
        } else {
            nameTV.setText("[" + cartGoodsInfo.getCityName() + "]" + cartGoodsInfo.getItemName());
        }

        if (cartGoodsInfo.getItemPrice() != null) {
            // The price is cut to two decimals without rounding up, so 9.999 shows as 9.99.
            priceTV.setText(getString(R.string.total_integral, cartGoodsInfo.getItemPrice().setScale(2, BigDecimal.ROUND_DOWN).toString()));
        } else {
            priceTV.setText("");
        }

        // An empty favorite id shows the collect text and color; any other value shows the cancel
        // text in grey.
        if (TextUtils.isEmpty(cartGoodsInfo.getFavoriteId())) {
            collectTV.setTextColor(getColor(R.color.edit_text_activated_color));
            collectTV.setText(getString(R.string.collect));
        } else {
            collectTV.setTextColor(getColor(R.color.color_val_888888));
            collectTV.setText(getString(R.string.cancel_collect));
        }

        // Tagging each control with the item lets the click and check handlers find the item
        // currently bound to a recycled row.
        reduceTV.setTag(cartGoodsInfo);
        addTV.setTag(cartGoodsInfo);
        checkCB.setTag(cartGoodsInfo);
        deleteBtn.setTag(cartGoodsInfo);

        countTV.setText("" + cartGoodsInfo.getNum());
        reduceTV.setTextColor(getContext().getResources().getColor(R.color.normal));

        TGRecyclerViewAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof GoodsOrderAdapter) {
            GoodsOrderAdapter productOrderAdapter = (GoodsOrderAdapter) adapter;
            this.itemUpdateListener = productOrderAdapter.getOnItemUpdateListener();
        }

        // The item is read from the tag when the event fires, so the event reports the item bound
        // most recently.
        checkCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getTag() instanceof CartGoodsInfo) {
                    CartGoodsInfo goodsInfo = (CartGoodsInfo) buttonView.getTag();
                    EventBus.getDefault().post(new GoodsCheckEvent(goodsInfo, isChecked));
                }
            }
        });
    }

    @OnClick({R.id.tv_reduce, R.id.tv_add, R.id.btn_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                reduceProduct((CartGoodsInfo) view.getTag());
                break;
            case R.id.tv_add:
                addProduct((CartGoodsInfo) view.getTag());
                break;
            case R.id.btn_delete:
                deleteItem((CartGoodsInfo) view.getTag());
                break;
        }
    }


    private void deleteItem(CartGoodsInfo itemCount) {
        EventBus.getDefault().post(new GoodsDeleteItemEvent(itemCount));
    }


    private void addProduct(CartGoodsInfo cartGoodsInfo) {
        if (null != this.itemUpdateListener) {
            // The count rises only when a listener exists. The listener gets isAdd true, and then
            // the whole adapter is refreshed.
            cartGoodsInfo.setNum(cartGoodsInfo.getNum() + 1);
            itemUpdateListener.onItemUpdate(true, cartGoodsInfo);
            getAdapter().notifyDataSetChanged();
        }
    }

    private void reduceProduct(CartGoodsInfo cartGoodsInfo) {
        // A count of 0 is left unchanged, and a count of 1 becomes a delete event instead of
        // dropping to 0. A count of 3 becomes 2, and the listener gets isAdd false.
        if (cartGoodsInfo.getNum() == 0) return;
        if (cartGoodsInfo.getNum() == 1) {
            deleteItem(cartGoodsInfo);
            return;
        }
        if (null != this.itemUpdateListener) {
            cartGoodsInfo.setNum(cartGoodsInfo.getNum() - 1);
            itemUpdateListener.onItemUpdate(false, cartGoodsInfo);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Called after the item's count has already been changed; isAdd tells an increase from a
     * decrease.
     */
    public interface OnItemUpdateListener {
        public void onItemUpdate(boolean isAdd, CartGoodsInfo cartGoodsInfo);
    }
}
