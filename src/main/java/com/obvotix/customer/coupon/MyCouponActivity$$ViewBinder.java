/*
 * Wires MyCouponActivity's views. bind looks up the coupon list and the no-data container by id,
 * casts each into the activity's field, and attaches a debounced click listener to the container
 * that forwards to the activity's onClick. The returned unbinder keeps the container view so that
 * unbind can detach that listener and then clear both fields. unbind may run only once, because a
 * second call throws.
 */
package com.obvotix.customer.coupon;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class MyCouponActivity$$ViewBinder<T extends MyCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so binding stops here rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.rv_coupon_list, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = (PullToRefreshRecyclerView) finder.castView(view, R.id.rv_coupon_list, "field 'refreshRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataRL' and method 'onClick'");
    target.mNoDataRL = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataRL'");
    // The unbinder keeps its own reference to the container, so removing the listener does not
    // depend on the activity field, which is nulled right after.
    unbinder.noDataContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCouponActivity> implements Unbinder {
    private T target;

    View noDataContainerView;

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
      target.refreshRecyclerView = null;
      noDataContainerView.setOnClickListener(null);
      target.mNoDataRL = null;
    }
  }
}
