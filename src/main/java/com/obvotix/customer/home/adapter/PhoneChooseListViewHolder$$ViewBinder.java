/*
 * Binds PhoneChooseListViewHolder's number and area text views from a row view, and returns an
 * unbinder that nulls both fields again.
 */
package com.obvotix.customer.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class PhoneChooseListViewHolder$$ViewBinder<T extends PhoneChooseListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if its id is missing from the row layout, and the quoted text names the
    // field in the error.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTV'");
    target.mPhoneTV = finder.castView(view, R.id.tv_phone, "field 'mPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mAreaTV'");
    target.mAreaTV = finder.castView(view, R.id.tv_area, "field 'mAreaTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PhoneChooseListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only fields are cleared, since bind attached no listeners here.
      target.mPhoneTV = null;
      target.mAreaTV = null;
    }
  }
}
