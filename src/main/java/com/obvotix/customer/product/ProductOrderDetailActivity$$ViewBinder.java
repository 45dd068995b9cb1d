/*
 * Binds the nine TextView fields of ProductOrderDetailActivity to the views with matching ids in a
 * source, and returns an Unbinder that later sets the same fields back to null. bind looks each
 * view up as required and casts it to the field's type. The nested InnerUnbinder holds the target
 * until unbind is called once.
 */
package com.obvotix.customer.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class ProductOrderDetailActivity$$ViewBinder<T extends ProductOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subclass that
    // clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view with this id exists in the source, and the quoted field
    // description appears in the error message.
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'mPayMountTV'");
    // castView converts the found View to the field's declared type, TextView here; the id and
    // description are used only for its error message.
    target.mPayMountTV = finder.castView(view, R.id.tv_pay_amount, "field 'mPayMountTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_integral, "field 'mPayIntegralTV'");
    target.mPayIntegralTV = finder.castView(view, R.id.tv_pay_integral, "field 'mPayIntegralTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mPayTypeTV'");
    target.mPayTypeTV = finder.castView(view, R.id.tv_pay_type, "field 'mPayTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_get_integral, "field 'mPayIntegral'");
    target.mPayIntegral = finder.castView(view, R.id.tv_pay_get_integral, "field 'mPayIntegral'");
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
    // The returned unbinder is the caller's only way to clear these nine references later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductOrderDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs, then becomes null so a second call can be
     * detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance fails here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields that bind set; a subclass can override this to clear more and
     * call super.
     */
    protected void unbind(T target) {
      target.mPayMountTV = null;
      target.mPayIntegralTV = null;
      target.mPayTypeTV = null;
      target.mPayIntegral = null;
      target.mOrderStatusTV = null;
      target.mCreateOrderDateTV = null;
      target.mTradeDateTV = null;
      target.mOrderNumTV = null;
      target.mPayIdTV = null;
    }
  }
}
