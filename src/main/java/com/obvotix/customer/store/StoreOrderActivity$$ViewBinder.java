/*
 * Binds the views of a StoreOrderActivity by resource id. bind looks up the list, the check-all
 * box and the total-price text and assigns them to the activity's fields. It then puts a debounced
 * click listener on the submit button that forwards the click to the activity's onClick. The
 * returned InnerUnbinder keeps the target and the submit view so that unbind can null those fields
 * and remove the listener; a second unbind throws because the target is already cleared.
 */
package com.obvotix.customer.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class StoreOrderActivity$$ViewBinder<T extends StoreOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every bound id must exist in the inflated view tree.
    view = (View) finder.findRequiredView(source, R.id.rv_store_list, "field 'pullRecyclerView'");
    target.pullRecyclerView = (PullToRefreshRecyclerView) finder.castView(view, R.id.rv_store_list, "field 'pullRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.cb_check_all, "field 'checkAllCB'");
    target.checkAllCB = (CheckBox) finder.castView(view, R.id.cb_check_all, "field 'checkAllCB'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_price_value, "field 'mTotalPay'");
    target.mTotalPay = (TextView) finder.castView(view, R.id.tv_total_price_value, "field 'mTotalPay'");
    view = (View) finder.findRequiredView(source, R.id.btn_submit_order, "method 'onClick'");
    // The button is kept on the unbinder rather than on the activity because no activity field
    // holds it, and unbind needs it to clear the listener.
    unbinder.submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreOrderActivity> implements Unbinder {
    private T target;

    View submitOrderView;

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
      target.pullRecyclerView = null;
      target.checkAllCB = null;
      target.mTotalPay = null;

      submitOrderView.setOnClickListener(null);
    }
  }
}
