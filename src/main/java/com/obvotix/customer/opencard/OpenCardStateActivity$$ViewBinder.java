/*
 * Wires the open-card status screen's views into its fields and sends five clickable views to the
 * screen's single onClick handler. bind looks up each view by id and stores it, casting it to the
 * field's type where needed. For the clickable views it also keeps the view in the returned
 * unbinder, so unbind can detach the listener later. Unbinding clears every field and listener,
 * and it can run only once per bind.
 */
package com.obvotix.customer.opencard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

/**
 * T is OpenCardStateActivity or a subclass, and its fields are assigned directly, so they must be
 * reachable from this package.
 */
public class OpenCardStateActivity$$ViewBinder<T extends com.obvotix.customer.opencard.OpenCardStateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as the view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind if the id is missing from the source; the quoted text
    // only labels that failure.
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIV' and method 'onClick'");
    target.mBackIV = finder.castView(view, R.id.iv_back, "field 'mBackIV'");
    // Kept so that unbind can still remove the listener after the activity's field has been
    // nulled.
    unbinder.backView = view;
    // The debouncing listener ignores further clicks until the current one is handled, then passes
    // the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_activate, "field 'mCardActivateTV' and method 'onClick'");
    target.mCardActivateTV = finder.castView(view, R.id.tv_card_activate, "field 'mCardActivateTV'");
    unbinder.cardActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The three underline views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_line_all, "field 'mLineAll'");
    target.mLineAll = view;
    view = finder.findRequiredView(source, R.id.v_line_success, "field 'mLineSuccess'");
    target.mLineSuccess = view;
    view = finder.findRequiredView(source, R.id.v_line_failed, "field 'mLineFailed'");
    target.mLineFailed = view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mAllTV' and method 'onClick'");
    target.mAllTV = finder.castView(view, R.id.tv_all, "field 'mAllTV'");
    unbinder.allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_active_success, "field 'mActiveSuccessTV' and method 'onClick'");
    target.mActiveSuccessTV = finder.castView(view, R.id.tv_active_success, "field 'mActiveSuccessTV'");
    unbinder.activeSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_active_failed, "field 'mActiveFailedTV' and method 'onClick'");
    target.mActiveFailedTV = finder.castView(view, R.id.tv_active_failed, "field 'mActiveFailedTV'");
    unbinder.activeFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_open_card_state_list, "field 'mStateListRV'");
    target.mStateListRV = finder.castView(view, R.id.rv_open_card_state_list, "field 'mStateListRV'");
    view = finder.findRequiredView(source, R.id.tv_no_data_info, "field 'noDataInfoTV'");
    target.noDataInfoTV = finder.castView(view, R.id.tv_no_data_info, "field 'noDataInfoTV'");
    // The caller keeps this object to clear the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the five click views whose listeners it must clear.
   */
  protected static class InnerUnbinder<T extends com.obvotix.customer.opencard.OpenCardStateActivity> implements Unbinder {
    private T target;

    View backView;

    View cardActivateView;

    View allView;

    View activeSuccessView;

    View activeFailedView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as spent and stops it from holding on to the
      // activity.
      target = null;
    }

    /**
     * Listeners are cleared through the saved views rather than through the target fields, which
     * are nulled in the same pass.
     */
    protected void unbind(T target) {
      target.mNoDataContainer = null;
      backView.setOnClickListener(null);
      target.mBackIV = null;
      cardActivateView.setOnClickListener(null);
      target.mCardActivateTV = null;
      target.mLineAll = null;
      target.mLineSuccess = null;
      target.mLineFailed = null;
      allView.setOnClickListener(null);
      target.mAllTV = null;
      activeSuccessView.setOnClickListener(null);
      target.mActiveSuccessTV = null;
      activeFailedView.setOnClickListener(null);
      target.mActiveFailedTV = null;
      target.mStateListRV = null;
      target.noDataInfoTV = null;
    }
  }
}
