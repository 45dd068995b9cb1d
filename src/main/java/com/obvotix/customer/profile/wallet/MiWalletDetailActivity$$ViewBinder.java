/*
 * Binds the detail screen's eleven views to the matching fields of MiWalletDetailActivity and
 * clears them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and assigns it. It then returns the unbinder made by createUnbinder. Calling unbind
 * on that object nulls the same fields and drops the activity; a second call throws.
 */
package com.obvotix.customer.profile.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MiWalletDetailActivity$$ViewBinder<T extends MiWalletDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder only keeps a reference to the target, so creating it before the lookups changes
    // nothing; it is returned once all fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout without this id makes binding fail, and the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.ll_income_container, "field 'mIncomeContainerLL'");
    target.mIncomeContainerLL = finder.castView(view, R.id.ll_income_container, "field 'mIncomeContainerLL'");
    view = finder.findRequiredView(source, R.id.tv_income_wallet_value, "field 'mWalletIncomeTV'");
    target.mWalletIncomeTV = finder.castView(view, R.id.tv_income_wallet_value, "field 'mWalletIncomeTV'");
    view = finder.findRequiredView(source, R.id.tv_recharge_time_value, "field 'mRechargeTimeTV'");
    target.mRechargeTimeTV = finder.castView(view, R.id.tv_recharge_time_value, "field 'mRechargeTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_in_pay_id_value, "field 'mInPayIdTV'");
    target.mInPayIdTV = finder.castView(view, R.id.tv_in_pay_id_value, "field 'mInPayIdTV'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mRemarkTV'");
    target.mRemarkTV = finder.castView(view, R.id.tv_remark, "field 'mRemarkTV'");
    view = finder.findRequiredView(source, R.id.ll_outcome_container, "field 'mOutContainerLL'");
    target.mOutContainerLL = finder.castView(view, R.id.ll_outcome_container, "field 'mOutContainerLL'");
    view = finder.findRequiredView(source, R.id.tv_outcome_wallet_value, "field 'mOutWalletValueTV'");
    target.mOutWalletValueTV = finder.castView(view, R.id.tv_outcome_wallet_value, "field 'mOutWalletValueTV'");
    view = finder.findRequiredView(source, R.id.tv_trade_time_value, "field 'mOutTradeTimeTV'");
    target.mOutTradeTimeTV = finder.castView(view, R.id.tv_trade_time_value, "field 'mOutTradeTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_pay_id_value, "field 'mPayIdTV'");
    target.mPayIdTV = finder.castView(view, R.id.tv_pay_id_value, "field 'mPayIdTV'");
    view = finder.findRequiredView(source, R.id.tv_order_num_value, "field 'mOrderNumTV'");
    target.mOrderNumTV = finder.castView(view, R.id.tv_order_num_value, "field 'mOrderNumTV'");
    view = finder.findRequiredView(source, R.id.tv_wallet_log_value, "field 'mOutRemarkTV'");
    target.mOutRemarkTV = finder.castView(view, R.id.tv_wallet_log_value, "field 'mOutRemarkTV'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclassed binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MiWalletDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as a used flag: once it is cleared, any later unbind call ends here
      // with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the fields are nulled lets the activity be collected and arms
      // the guard above.
      target = null;
    }

    /**
     * Lists the same eleven fields as bind. A field added to bind must also be nulled here, or the
     * unbinder keeps that view alive.
     */
    protected void unbind(T target) {
      target.mIncomeContainerLL = null;
      target.mWalletIncomeTV = null;
      target.mRechargeTimeTV = null;
      target.mInPayIdTV = null;
      target.mRemarkTV = null;
      target.mOutContainerLL = null;
      target.mOutWalletValueTV = null;
      target.mOutTradeTimeTV = null;
      target.mPayIdTV = null;
      target.mOrderNumTV = null;
      target.mOutRemarkTV = null;
    }
  }
}
