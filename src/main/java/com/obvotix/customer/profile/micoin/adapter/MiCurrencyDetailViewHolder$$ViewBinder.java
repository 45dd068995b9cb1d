/*
 * Binds the three text views of a mi coin list row to fields of the view holder and supplies an
 * unbinder that clears them. Each id is required, so a row layout missing one fails at bind time.
 * The unbinder keeps the target only until the first unbind; a second call throws
 * IllegalStateException. unbind(T) nulls the same three fields that bind filled.
 */
package com.obvotix.customer.profile.micoin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MiCurrencyDetailViewHolder$$ViewBinder<T extends MiCurrencyDetailViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_trans_type, "field 'mTransTypeTV'");
    target.mTransTypeTV = finder.castView(view, R.id.tv_trans_type, "field 'mTransTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.tv_time, "field 'mTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_trade_amount, "field 'mTradeAmountTv'");
    target.mTradeAmountTv = finder.castView(view, R.id.tv_trade_amount, "field 'mTradeAmountTv'");
    return unbinder;
  }

  /**
   * Subclasses may override this to return their own InnerUnbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MiCurrencyDetailViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTransTypeTV = null;
      target.mTimeTV = null;
      target.mTradeAmountTv = null;
    }
  }
}
