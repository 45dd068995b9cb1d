/*
 * Binds the single description text view of MiCoinDescriptionActivity by id and returns an
 * unbinder that nulls that field. Unbinding twice throws because the target reference is cleared
 * after the first call.
 */
package com.obvotix.customer.profile.micoin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MiCoinDescriptionActivity$$ViewBinder<T extends MiCoinDescriptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Only one view and no click listeners are bound, so the unbinder stores no views of its own.
    view = finder.findRequiredView(source, R.id.tv_mi_currency_description, "field 'descriptionTV'");
    target.descriptionTV = finder.castView(view, R.id.tv_mi_currency_description, "field 'descriptionTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MiCoinDescriptionActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.descriptionTV = null;
    }
  }
}
