/*
 * Wires AreaAdapter.HeadViewHolder's current-city TextView and relocation TextView to views found
 * by id within the given source, and returns an Unbinder that nulls both fields.
 */
package com.obvotix.customer.store.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class AreaAdapter$HeadViewHolder$$ViewBinder<T extends AreaAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The holder's constructor sets a click listener on mRelocationBtn right after binding, so
    // this lookup must succeed before that listener can be attached; a missing id throws here.
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'mCurrentCityTV'");
    target.mCurrentCityTV = finder.castView(view, R.id.tv_current_city, "field 'mCurrentCityTV'");
    view = finder.findRequiredView(source, R.id.btn_relocation, "field 'mRelocationBtn'");
    target.mRelocationBtn = finder.castView(view, R.id.btn_relocation, "field 'mRelocationBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AreaAdapter.HeadViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the fields are cleared, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCurrentCityTV = null;
      target.mRelocationBtn = null;
    }
  }
}
