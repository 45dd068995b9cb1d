/*
 * Shows an order's totals: the item count, the total price, the remaining integral and how much of
 * the total that integral covers. fillData formats amounts to two decimals, rounded down, and
 * picks one of two tip texts by comparing the total with the remaining integral.
 */
package com.obvotix.customer.store.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.store.data.GoodsBillEntity;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class GoodsOrderBillViewHolder extends TGRecyclerViewHolder<GoodsBillEntity> {
    @BindView(R.id.tv_goods_count)
    TextView mCountTV;
    @BindView(R.id.tv_total_item_price)
    TextView mTotalPriceTV;
    @BindView(R.id.tv_integral_left)
    TextView mIntegralLeft;
    @BindView(R.id.tv_user_integral_value)
    TextView mUseIntegralTV;
    @BindView(R.id.rl_tips2_container)
    RelativeLayout mTips2Container;
    @BindView(R.id.tv_tips2)
    TextView mTips2TV;
    @BindView(R.id.v_space_line2)
    View mSpaceV;

    @Override
    protected int getLayoutId() {
        return R.layout.goods_order_bill_item;
    }

    @Override
    public View initView(ViewGroup parent, int viewType) {
        View mainView = super.initView(parent, viewType);
        return mainView;
    }

    @Override
    public void fillData(GoodsBillEntity goodsBillEntity, int position, int viewType) {
        mCountTV.setText(getContext().getString(R.string.total_goods, goodsBillEntity.getGoodsCount() + ""));
        // With no total price, the price, integral and tip views keep whatever they showed before.
        // The integral and tip views are also left unchanged when the remaining integral is null.
        if (goodsBillEntity.getTotalPrice() != null) {
            mTotalPriceTV.setText(getContext().getString(R.string.goods_total_price, goodsBillEntity.getTotalPrice().setScale(2, BigDecimal.ROUND_DOWN).toString()));

            if (goodsBillEntity.getIntegralLeft() != null) {
                mIntegralLeft.setText(getContext().getString(R.string.user_integral, goodsBillEntity.getIntegralLeft().setScale(2, BigDecimal.ROUND_DOWN).toString()));

                String totalPriceStr = "<font color='#ff6600'>" + goodsBillEntity.getTotalPrice().setScale(2, BigDecimal.ROUND_DOWN).toString() + "</font>";
                // Both highlighted strings are built before the branch. The second is the total
                // minus the remaining integral, so 100 and 30 give "70.00".
                String totalYuanStr = "<font color='#ff6600'>" + goodsBillEntity.getTotalPrice().subtract(goodsBillEntity.getIntegralLeft()).setScale(2, BigDecimal.ROUND_DOWN).toString() + "</font>";

                // A total above the remaining integral, or an integral of zero, takes the
                // shortfall text. With 100 and 30, the tip gets "100.00" and "70.00" and the used
                // value shows the not-enough message. With 100 and 150, the tip gets only "100.00"
                // and the used value is "100.00".
                if (goodsBillEntity.getIntegralLeft() == null || BigDecimal.ZERO.compareTo(goodsBillEntity.getIntegralLeft()) == 0
                        || goodsBillEntity.getTotalPrice().compareTo(goodsBillEntity.getIntegralLeft()) > 0) {
                    mTips2TV.setText(Html.fromHtml(getContext().getResources().getString(R.string.money_tips2, totalPriceStr, totalYuanStr)));
                    mUseIntegralTV.setText(getContext().getString(R.string.not_enough_integral));
                } else {
                    mTips2TV.setText(Html.fromHtml(getContext().getResources().getString(R.string.money_tips3, totalPriceStr)));
                    mUseIntegralTV.setText(goodsBillEntity.getTotalPrice().setScale(2, BigDecimal.ROUND_DOWN).toString());
                }
            }
        }

    }

}
