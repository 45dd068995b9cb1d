/*
 * Wires the ten views of the mi coin detail screen into fields of the activity and later clears
 * them. bind looks up each view by layout id in the given source, casts it to the field's type and
 * stores it on the target. It then returns an unbinder that holds that target. Calling unbind on
 * it nulls the same ten fields and drops the target, so a second call fails.
 */
package com.obvotix.customer.profile.micoin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MiCoinDetailActivity$$ViewBinder<T extends MiCoinDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so a subclass overriding createUnbinder can supply
    // its own; it captures the same target the fields are written to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every id, so a layout lacking any of these ids fails the bind
    // rather than leaving a null field; the quoted field name only labels that error message.
    view = finder.findRequiredView(source, R.id.ll_income_container, "field 'mIncomeContainerLL'");
    target.mIncomeContainerLL = finder.castView(view, R.id.ll_income_container, "field 'mIncomeContainerLL'");
    view = finder.findRequiredView(source, R.id.tv_income_integral_value, "field 'mInegralTV'");
    target.mInegralTV = finder.castView(view, R.id.tv_income_integral_value, "field 'mInegralTV'");
    view = finder.findRequiredView(source, R.id.tv_income_time_value, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.tv_income_time_value, "field 'mTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_income_id_value, "field 'mIncomeTV'");
    target.mIncomeTV = finder.castView(view, R.id.tv_income_id_value, "field 'mIncomeTV'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mRemarkTV'");
    target.mRemarkTV = finder.castView(view, R.id.tv_remark, "field 'mRemarkTV'");
    view = finder.findRequiredView(source, R.id.ll_outcome_container, "field 'mOutContainerLL'");
    target.mOutContainerLL = finder.castView(view, R.id.ll_outcome_container, "field 'mOutContainerLL'");
    view = finder.findRequiredView(source, R.id.tv_outcome_integral_value, "field 'mOutInegralTV'");
    target.mOutInegralTV = finder.castView(view, R.id.tv_outcome_integral_value, "field 'mOutInegralTV'");
    view = finder.findRequiredView(source, R.id.tv_outcome_time_value, "field 'mOutTimeTV'");
    target.mOutTimeTV = finder.castView(view, R.id.tv_outcome_time_value, "field 'mOutTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_order_num_value, "field 'mOrderNumTV'");
    target.mOrderNumTV = finder.castView(view, R.id.tv_order_num_value, "field 'mOrderNumTV'");
    view = finder.findRequiredView(source, R.id.tv_out_remark_value, "field 'mOutRemarkTV'");
    target.mOutRemarkTV = finder.castView(view, R.id.tv_out_remark_value, "field 'mOutRemarkTV'");
    return unbinder;
  }

  /**
   * Hook for subclasses to return a different InnerUnbinder; by default it wraps the target
   * unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MiCoinDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so this check makes a repeated unbind throw
      // instead of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity no longer holds view references
     * after unbinding; an override should keep this list in step with bind.
     */
    protected void unbind(T target) {
      target.mIncomeContainerLL = null;
      target.mInegralTV = null;
      target.mTimeTV = null;
      target.mIncomeTV = null;
      target.mRemarkTV = null;
      target.mOutContainerLL = null;
      target.mOutInegralTV = null;
      target.mOutTimeTV = null;
      target.mOrderNumTV = null;
      target.mOutRemarkTV = null;
    }
  }
}
