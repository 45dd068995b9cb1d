/*
 * Wires AreaAdapter.ProvinceViewHolder's province name TextView to the view found by id within the
 * given source, and returns an Unbinder that nulls that single field.
 */
package com.obvotix.customer.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class AreaAdapter$ProvinceViewHolder$$ViewBinder<T extends AreaAdapter.ProvinceViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing tv_province_name id throws at this required lookup, when the province row's holder
    // is constructed.
    view = finder.findRequiredView(source, R.id.tv_province_name, "field 'mProvinceNameTV'");
    target.mProvinceNameTV = finder.castView(view, R.id.tv_province_name, "field 'mProvinceNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AreaAdapter.ProvinceViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only the first unbind clears the field; any later call throws because target is already
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProvinceNameTV = null;
    }
  }
}
