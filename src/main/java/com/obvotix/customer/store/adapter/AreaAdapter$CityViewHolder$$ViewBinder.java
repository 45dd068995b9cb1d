/*
 * Wires AreaAdapter.CityViewHolder's container layout and city name TextView to views found by id
 * within the given source, and returns an Unbinder that nulls both fields once.
 */
package com.obvotix.customer.store.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class AreaAdapter$CityViewHolder$$ViewBinder<T extends AreaAdapter.CityViewHolder> implements ViewBinder<T> {
  /**
   * Both lookups are required, so an item layout lacking either id fails here when the holder is
   * built, rather than later when its views are used.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_city_container, "field 'mCityContainer'");
    target.mCityContainer = finder.castView(view, R.id.rl_city_container, "field 'mCityContainer'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mCityNameTV'");
    target.mCityNameTV = finder.castView(view, R.id.tv_city_name, "field 'mCityNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AreaAdapter.CityViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same Unbinder throws, because the first one drops its target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCityContainer = null;
      target.mCityNameTV = null;
    }
  }
}
