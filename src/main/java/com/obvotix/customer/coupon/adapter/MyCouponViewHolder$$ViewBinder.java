/*
 * Binds MyCouponViewHolder's four views. bind finds each required view by id in the source, casts
 * it to its field type and stores it on the holder, then returns an unbinder that holds the
 * holder. Unbinding nulls all four fields and drops the holder reference, and calling it a second
 * time throws.
 */
package com.obvotix.customer.coupon.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class MyCouponViewHolder$$ViewBinder<T extends MyCouponViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing and castView fails when the view has a
    // different type; each message names the field.
    view = (View) finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'");
    target.sdvImg = (SimpleDraweeView) finder.castView(view, R.id.sdv_img, "field 'sdvImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
    target.nameTV = (TextView) finder.castView(view, R.id.tv_name, "field 'nameTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'numTV'");
    target.numTV = (TextView) finder.castView(view, R.id.tv_num, "field 'numTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'dateV'");
    target.dateV = (TextView) finder.castView(view, R.id.tv_date, "field 'dateV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCouponViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No listeners were attached, so clearing the fields is all that unbinding needs to do.
     */
    protected void unbind(T target) {
      target.sdvImg = null;
      target.nameTV = null;
      target.numTV = null;
      target.dateV = null;
    }
  }
}
