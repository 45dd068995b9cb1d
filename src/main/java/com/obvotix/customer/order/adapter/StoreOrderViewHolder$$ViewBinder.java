/*
 * Binds the nested list, total text and close button of a StoreOrderViewHolder to views under the
 * given source, and returns an Unbinder that clears them. Each id is looked up as required and
 * cast to the field's type; the quoted field name labels the error if a view is missing or of the
 * wrong type. unbind may run only once.
 */
package com.obvotix.customer.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.InnerRecyclerView;

public class StoreOrderViewHolder$$ViewBinder<T extends com.obvotix.customer.order.adapter.StoreOrderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from a protected hook that subclasses can override.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.irv_order_item, "field 'innerListView'");
    target.innerListView = finder.castView(view, R.id.irv_order_item, "field 'innerListView'");
    view = finder.findRequiredView(source, R.id.tv_total_txt, "field 'mTotalTV'");
    target.mTotalTV = finder.castView(view, R.id.tv_total_txt, "field 'mTotalTV'");
    view = finder.findRequiredView(source, R.id.btn_close_order, "field 'mCloseOrderTV'");
    target.mCloseOrderTV = finder.castView(view, R.id.btn_close_order, "field 'mCloseOrderTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obvotix.customer.order.adapter.StoreOrderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The cleared target turns a second unbind into an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.innerListView = null;
      target.mTotalTV = null;
      target.mCloseOrderTV = null;
    }
  }
}
