/*
 * Wires StoreOrderDetailActivity's eight order TextView fields to views looked up by id in the
 * given source, and returns an Unbinder that clears the same fields. bind must run after the
 * activity's layout is set, because every lookup is required and throws if its id is absent.
 * unbind may be called only once per bind, after which the Unbinder holds no reference to the
 * activity.
 */
package com.obvotix.customer.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class StoreOrderDetailActivity$$ViewBinder<T extends StoreOrderDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned once all eight fields are assigned;
    // because createUnbinder is protected, a subclass can return an unbinder that clears more
    // fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView throws if the id is missing, and castView casts
    // the view to the field's type. The quoted text names the field in those errors.
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'mPayMountTV'");
    target.mPayMountTV = finder.castView(view, R.id.tv_pay_amount, "field 'mPayMountTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_integral, "field 'mPayIntegralTV'");
    target.mPayIntegralTV = finder.castView(view, R.id.tv_pay_integral, "field 'mPayIntegralTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mPayTypeTV'");
    target.mPayTypeTV = finder.castView(view, R.id.tv_pay_type, "field 'mPayTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mOrderStatusTV'");
    target.mOrderStatusTV = finder.castView(view, R.id.tv_order_status, "field 'mOrderStatusTV'");
    view = finder.findRequiredView(source, R.id.tv_create_order_date, "field 'mCreateOrderDateTV'");
    target.mCreateOrderDateTV = finder.castView(view, R.id.tv_create_order_date, "field 'mCreateOrderDateTV'");
    view = finder.findRequiredView(source, R.id.tv_trade_date, "field 'mTradeDateTV'");
    target.mTradeDateTV = finder.castView(view, R.id.tv_trade_date, "field 'mTradeDateTV'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mOrderNumTV'");
    target.mOrderNumTV = finder.castView(view, R.id.tv_order_num, "field 'mOrderNumTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_id, "field 'mPayIdTV'");
    target.mPayIdTV = finder.castView(view, R.id.tv_pay_id, "field 'mPayIdTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target to null after the first call is what makes a second call throw here
      // instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPayMountTV = null;
      target.mPayIntegralTV = null;
      target.mPayTypeTV = null;
      target.mOrderStatusTV = null;
      target.mCreateOrderDateTV = null;
      target.mTradeDateTV = null;
      target.mOrderNumTV = null;
      target.mPayIdTV = null;
    }
  }
}
