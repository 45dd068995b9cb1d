/*
 * Wires MiWalletActivity's annotated views and click handlers to the layout, and returns an
 * unbinder that clears them again. bind must run after the layout is set, because every lookup is
 * required and fails when the id is absent. The two clickable views are kept on the unbinder so
 * that unbind can remove their listeners. The unbinder is single-use: a second unbind throws.
 */
package com.obvotix.customer.profile.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class MiWalletActivity$$ViewBinder<T extends com.obvotix.customer.profile.wallet.MiWalletActivity> implements ViewBinder<T> {
  /**
   * Looks up each id under source, casts it into the matching target field and attaches click
   * handlers. The returned unbinder holds what is needed to undo this.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so a layout
    // without this view fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_time_choose, "field 'mTimeChoose' and method 'onClick'");
    target.mTimeChoose = finder.castView(view, R.id.iv_time_choose, "field 'mTimeChoose'");
    // The view is stored so that unbind can later detach the listener set on the next line.
    unbinder.ivTimeChooseView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_wallet_currency, "field 'mWalletDetailTV'");
    target.mWalletDetailTV = finder.castView(view, R.id.tv_current_wallet_currency, "field 'mWalletDetailTV'");
    view = finder.findRequiredView(source, R.id.iprv_balance_details_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_balance_details_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.tv_current_month, "field 'mCurrentTV'");
    target.mCurrentTV = finder.castView(view, R.id.tv_current_month, "field 'mCurrentTV'");
    view = finder.findRequiredView(source, R.id.tv_current_balance, "field 'mCurrentWallet'");
    target.mCurrentWallet = finder.castView(view, R.id.tv_current_balance, "field 'mCurrentWallet'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'noDataContainer'");
    target.noDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'noDataContainer'");
    // Only a click handler is bound here; no field receives this view, so the unbinder is the only
    // holder of its reference.
    view = finder.findRequiredView(source, R.id.btn_balance_withdraw, "method 'onClick'");
    unbinder.btnBalanceWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views from bind; target set to null marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends com.obvotix.customer.profile.wallet.MiWalletActivity> implements Unbinder {
    private T target;

    View ivTimeChooseView;

    View btnBalanceWithdrawView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches both click listeners and nulls every bound field, so the activity no longer
     * references its views after unbinding.
     */
    protected void unbind(T target) {
      ivTimeChooseView.setOnClickListener(null);
      target.mTimeChoose = null;
      target.mWalletDetailTV = null;
      target.pullListView = null;
      target.mCurrentTV = null;
      target.mCurrentWallet = null;
      target.noDataContainer = null;
      btnBalanceWithdrawView.setOnClickListener(null);
    }
  }
}
