/*
 * Links a DeliveryInfoViewHolder to its description and time TextViews, and later releases them.
 * bind finds each required view by id in source, casts it into the matching holder field, and
 * returns an InnerUnbinder that keeps the holder. Calling unbind on that object clears both
 * fields.
 */
package com.obvotix.customer.delivery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class DeliveryDetailAdapter$DeliveryInfoViewHolder$$ViewBinder<T extends DeliveryDetailAdapter.DeliveryInfoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass can override createUnbinder to
    // return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_delivery_description, "field 'mDescriptionTV'");
    target.mDescriptionTV = finder.castView(view, R.id.tv_delivery_description, "field 'mDescriptionTV'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.tv_delivery_time, "field 'mTimeTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeliveryDetailAdapter.DeliveryInfoViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding is released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDescriptionTV = null;
      target.mTimeTV = null;
    }
  }
}
