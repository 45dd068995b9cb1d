/*
 * Looks up each view the activity needs by resource id, casts it into the matching activity field,
 * and attaches click listeners to the time-choose and currency-tips views that forward to the
 * activity's onClick. The returned InnerUnbinder keeps those two clicked views so unbind can
 * detach their listeners and then null every bound field. It must be used once only, since a
 * second unbind throws.
 */
package com.obvotix.customer.profile.micoin;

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

public class MiCoinActivity$$ViewBinder<T extends MiCoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names what needs the view, for the error raised when the id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.iv_time_choose, "field 'mTimeChoose' and method 'onClick'");
    target.mTimeChoose = finder.castView(view, R.id.iv_time_choose, "field 'mTimeChoose'");
    unbinder.timeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_convert_currency, "field 'mMiCoinDetailTV'");
    target.mMiCoinDetailTV = finder.castView(view, R.id.tv_current_convert_currency, "field 'mMiCoinDetailTV'");
    view = finder.findRequiredView(source, R.id.iprv_im_currency_details_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_im_currency_details_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.tv_current_month, "field 'mCurrentTV'");
    target.mCurrentTV = finder.castView(view, R.id.tv_current_month, "field 'mCurrentTV'");
    view = finder.findRequiredView(source, R.id.tv_current_im_currency, "field 'mCurrentCurrenyTV'");
    target.mCurrentCurrenyTV = finder.castView(view, R.id.tv_current_im_currency, "field 'mCurrentCurrenyTV'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'noDataContainer'");
    target.noDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'noDataContainer'");
    // This view gets no activity field, only a listener, so the unbinder holds the one reference
    // needed to clear that listener later.
    view = finder.findRequiredView(source, R.id.iv_currency_tips, "method 'onClick'");
    unbinder.currencyTipsView = view;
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

  protected static class InnerUnbinder<T extends MiCoinActivity> implements Unbinder {
    /**
     * A non-null target marks the bindings as live; nulling it after unbinding makes any repeat
     * call throw.
     */
    private T target;

    View timeChooseView;

    View currencyTipsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both listeners and nulls every field that bind set, so the activity keeps no view
     * references afterward.
     */
    protected void unbind(T target) {
      timeChooseView.setOnClickListener(null);
      target.mTimeChoose = null;
      target.mMiCoinDetailTV = null;
      target.pullListView = null;
      target.mCurrentTV = null;
      target.mCurrentCurrenyTV = null;
      target.noDataContainer = null;
      currencyTipsView.setOnClickListener(null);
    }
  }
}
