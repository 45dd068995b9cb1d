/*
 * Binds CityListViewHolder's city text view from a row view and returns an unbinder that clears
 * it. bind requires the view with id tv_city_name to be present.
 */
package com.obvotix.customer.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class CityListViewHolder$$ViewBinder<T extends CityListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mCityTV'");
    target.mCityTV = finder.castView(view, R.id.tv_city_name, "field 'mCityTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CityListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works only once; a repeat call throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // bind attached no listeners, so clearing the field is all unbinding needs.
      target.mCityTV = null;
    }
  }
}
