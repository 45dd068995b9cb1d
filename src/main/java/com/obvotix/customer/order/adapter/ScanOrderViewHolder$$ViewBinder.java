/*
 * Binds the seven view fields of a ScanOrderViewHolder to views found under the given source and
 * returns an Unbinder that clears them again. bind looks up each id through the Finder, casts the
 * view to the field's type and assigns it to the holder. The quoted field name in each call labels
 * the field in the error Butter Knife reports when a required view is missing or has the wrong
 * type. The returned unbinder keeps the holder until unbind is called once.
 */
package com.obvotix.customer.order.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class ScanOrderViewHolder$$ViewBinder<T extends com.obvotix.customer.order.adapter.ScanOrderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder goes through a protected hook, so a subclass binder can supply its own
    // unbinder before any field is assigned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTV'");
    target.mNameTV = finder.castView(view, R.id.tv_name, "field 'mNameTV'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTV'");
    target.mPriceTV = finder.castView(view, R.id.tv_price, "field 'mPriceTV'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTV'");
    target.mDateTV = finder.castView(view, R.id.tv_date, "field 'mDateTV'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.tv_state, "field 'mStateTV'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mCountTV'");
    target.mCountTV = finder.castView(view, R.id.tv_count, "field 'mCountTV'");
    view = finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'");
    target.sdvImg = finder.castView(view, R.id.sdv_img, "field 'sdvImg'");
    view = finder.findRequiredView(source, R.id.rl_scan_order_container, "field 'scanOrderContainerRL'");
    target.scanOrderContainerRL = finder.castView(view, R.id.rl_scan_order_container, "field 'scanOrderContainerRL'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obvotix.customer.order.adapter.ScanOrderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is single use: the holder reference is cleared below, so a second call fails
      // here instead of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind assigned, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mNameTV = null;
      target.mPriceTV = null;
      target.mDateTV = null;
      target.mStateTV = null;
      target.mCountTV = null;
      target.sdvImg = null;
      target.scanOrderContainerRL = null;
    }
  }
}
