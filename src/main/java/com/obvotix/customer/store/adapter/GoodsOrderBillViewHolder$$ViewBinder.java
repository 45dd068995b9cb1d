/*
 * Binds the seven views of the order bill holder and returns an unbinder that nulls them all. Six
 * are cast to their field types and one is kept as a plain view. Any id absent from the layout
 * makes binding fail at that lookup.
 */
package com.obvotix.customer.store.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class GoodsOrderBillViewHolder$$ViewBinder<T extends GoodsOrderBillViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and keeps the target, so unbind can clear these
    // same fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'mCountTV'");
    target.mCountTV = finder.castView(view, R.id.tv_goods_count, "field 'mCountTV'");
    view = finder.findRequiredView(source, R.id.tv_total_item_price, "field 'mTotalPriceTV'");
    target.mTotalPriceTV = finder.castView(view, R.id.tv_total_item_price, "field 'mTotalPriceTV'");
    view = finder.findRequiredView(source, R.id.tv_integral_left, "field 'mIntegralLeft'");
    target.mIntegralLeft = finder.castView(view, R.id.tv_integral_left, "field 'mIntegralLeft'");
    view = finder.findRequiredView(source, R.id.tv_user_integral_value, "field 'mUseIntegralTV'");
    target.mUseIntegralTV = finder.castView(view, R.id.tv_user_integral_value, "field 'mUseIntegralTV'");
    view = finder.findRequiredView(source, R.id.rl_tips2_container, "field 'mTips2Container'");
    target.mTips2Container = finder.castView(view, R.id.rl_tips2_container, "field 'mTips2Container'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'mTips2TV'");
    target.mTips2TV = finder.castView(view, R.id.tv_tips2, "field 'mTips2TV'");
    // The spacer field is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.v_space_line2, "field 'mSpaceV'");
    target.mSpaceV = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsOrderBillViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing runs once; a repeated unbind throws because target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can extend what is cleared while the once-only check in unbind stays
     * final.
     */
    protected void unbind(T target) {
      target.mCountTV = null;
      target.mTotalPriceTV = null;
      target.mIntegralLeft = null;
      target.mUseIntegralTV = null;
      target.mTips2Container = null;
      target.mTips2TV = null;
      target.mSpaceV = null;
    }
  }
}
