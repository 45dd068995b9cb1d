/*
 * Binds the order screen's product list, select-all checkbox, total-price text and submit button
 * by resource id, then returns an unbinder that undoes those bindings. bind looks up each required
 * view through the Finder and casts it into the activity's fields. It keeps the submit button
 * inside the unbinder so that the debounced click listener, which forwards clicks to the
 * activity's onClick, can be detached later. The unbinder works only once, because it drops its
 * target after the first call.
 */
package com.obvotix.customer.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ProductOrderActivity$$ViewBinder<T extends ProductOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_product_list, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.rv_product_list, "field 'pullRecyclerView'");
    view = finder.findRequiredView(source, R.id.cb_check_all, "field 'checkAllCB'");
    target.checkAllCB = finder.castView(view, R.id.cb_check_all, "field 'checkAllCB'");
    view = finder.findRequiredView(source, R.id.tv_total_price_value, "field 'mTotalPay'");
    target.mTotalPay = finder.castView(view, R.id.tv_total_price_value, "field 'mTotalPay'");
    view = finder.findRequiredView(source, R.id.btn_submit_order, "method 'onClick'");
    // The button has no field on the activity, so the unbinder keeps it here; that is the only way
    // unbind can reach it to clear its click listener.
    unbinder.submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductOrderActivity> implements Unbinder {
    private T target;

    View submitOrderView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching fields
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pullRecyclerView = null;
      target.checkAllCB = null;
      target.mTotalPay = null;

      submitOrderView.setOnClickListener(null);
    }
  }
}
