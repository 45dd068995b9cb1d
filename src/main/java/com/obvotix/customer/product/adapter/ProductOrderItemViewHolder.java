/*
 * Binds one cart product row: checkbox, image, name with a city prefix, receiver number, price,
 * favorite toggle, and a quantity with reduce, add and delete buttons. Each control carries the
 * row's CartProductInfo as its tag. Check changes, favorite changes and deletions go out as
 * EventBus events, while count changes edit the entity and go to the adapter's
 * OnItemUpdateListener, after which the whole list is redrawn.
 */
package com.obvotix.customer.product.adapter;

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
import com.obvotix.customer.product.data.CartProductInfo;
import com.obvotix.customer.product.event.ProductCheckEvent;
import com.obvotix.customer.product.event.ProductCollectedEvent;
import com.obvotix.customer.product.event.ProductDeleteItemEvent;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ProductOrderItemViewHolder extends TGRecyclerViewHolder<CartProductInfo> {
    @BindView(R.id.cb_check)
    CheckBox checkCB;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_name)
    TextView nameTV;
    @BindView(R.id.tv_desc)
    TextView descTV;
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
    /**
     * Read from the adapter on each bind; add and reduce do nothing while it is null.
     */
    private OnItemUpdateListener itemUpdateListener;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_list_item;
    }

    @Override
    public void fillData(final CartProductInfo cartProductInfo, int position, int viewType) {
        // The old listener is removed before setChecked, so restoring this row's state on a reused
        // holder does not post a ProductCheckEvent.
        checkCB.setOnCheckedChangeListener(null);
        checkCB.setChecked(cartProductInfo.isChecked());
        checkCB.setEnabled(cartProductInfo.isEnable());
        // The image is loaded only when a path exists, and that path is appended to the common
        // image base path.
        if (!TextUtils.isEmpty(cartProductInfo.getProductImgPath())) {
            sdvImg.setImageURI(Uri.parse(CommonUtils.getProductImagePath() + cartProductInfo
                    .getProductImgPath()));
        }

        // An empty city name gives the "[全国]" prefix; otherwise the city goes in brackets, so city
        // "Beijing" with name "Tea" shows "[Beijing]Tea".
        if (TextUtils.isEmpty(cartProductInfo.getCityName())) {
            nameTV.setText("[全国]" + cartProductInfo.getProductName());
        } else {
            nameTV.setText("[" + cartProductInfo.getCityName() + "]" + cartProductInfo
                    .getProductName());
        }
        descTV.setText(cartProductInfo.getReceiverMobile());

        // 价格类型：1 为价格，2 为价值
        if (cartProductInfo.getPriceType() == 1 &&
                cartProductInfo
                .getProductPrice() != null) {
            // Either amount is shown with scale 2, so 12.5 becomes 12.50.
            priceTV.setText(getString(R.string.total_yuan, cartProductInfo.getProductPrice()
                    .setScale(2).toString()));
        } else if (cartProductInfo.getPriceType() == 2 &&
                cartProductInfo.getProductValue() != null) {
            priceTV.setText(getString(R.string.total_yuan, cartProductInfo.getProductValue()
                    .setScale(2).toString()));
        }

        if (cartProductInfo.isFavorite()) {
            collectTV.setTextColor(getColor(R.color.color_val_888888));
            collectTV.setText(getString(R.string.cancel_collect));
        } else {
            collectTV.setTextColor(getColor(R.color.edit_text_activated_color));
            collectTV.setText(getString(R.string.collect));
        }

        // The click and check handlers read the entity back from these tags rather than from this
        // bind's parameter.
        reduceTV.setTag(cartProductInfo);
        addTV.setTag(cartProductInfo);
        checkCB.setTag(cartProductInfo);
        deleteBtn.setTag(cartProductInfo);

        countTV.setText("" + cartProductInfo.getProductCount());
        reduceTV.setTextColor(getContext().getResources().getColor(R.color.normal));
        TGRecyclerViewAdapter adapter = getAdapter();
        // The listener is taken only from a ProductOrderAdapter; with any other adapter it keeps
        // its earlier value, which starts as null.
        if (adapter != null && adapter instanceof ProductOrderAdapter) {
            ProductOrderAdapter productOrderAdapter = (ProductOrderAdapter) adapter;
            itemUpdateListener = productOrderAdapter.getOnItemUpdateListener();
        }

        collectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the shared entity, posts it, and redraws all rows so the label
                // and color follow the new value.
                cartProductInfo.setFavorite(!cartProductInfo.isFavorite());
                EventBus.getDefault().post(new ProductCollectedEvent(cartProductInfo));
                getAdapter().notifyDataSetChanged();
            }
        });

        checkCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state, sent together with the tagged entity.
                if (compoundButton.getTag() instanceof CartProductInfo) {
                    CartProductInfo productInfo = (CartProductInfo) compoundButton.getTag();
                    EventBus.getDefault().post(new ProductCheckEvent(productInfo, b));
                }
            }
        });
    }

    /**
     * The view binder's click listeners call this for the three buttons, and each case reads the
     * entity from the tag set in fillData.
     */
    @OnClick({R.id.tv_reduce, R.id.tv_add, R.id.btn_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                reduceProduct((CartProductInfo) view.getTag());
                break;

            case R.id.tv_add:
                addProduct((CartProductInfo) view.getTag());
                break;

            case R.id.btn_delete:
                deleteItem((CartProductInfo) view.getTag());
                break;
        }
    }

    private void deleteItem(CartProductInfo cartProductInfo) {
        EventBus.getDefault().post(new ProductDeleteItemEvent(cartProductInfo));
    }

    private void addProduct(CartProductInfo cartProductInfo) {
        if (itemUpdateListener != null) {
            // The count is raised before the listener sees the entity, so it gets the new value;
            // for example, 2 becomes 3, with isAdd true.
            cartProductInfo.setProductCount(cartProductInfo.getProductCount() + 1);
            itemUpdateListener.onItemUpdate(true, cartProductInfo);
            getAdapter().notifyDataSetChanged();
        }
    }

    private void reduceProduct(CartProductInfo cartProductInfo) {
        if (itemUpdateListener != null) {
            // Lowers the count by one before notifying with isAdd false, so 3 becomes 2.
            cartProductInfo.setProductCount(cartProductInfo.getProductCount() - 1);
            itemUpdateListener.onItemUpdate(false, cartProductInfo);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * isAdd is true for the add button and false for reduce.
     */
    public interface OnItemUpdateListener {
        void onItemUpdate(boolean isAdd, CartProductInfo cartProductInfo);
    }
}
