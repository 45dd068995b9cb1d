/*
 * Wires MessageFragment to its inflated view tree. bind looks up each required view by ID in
 * source, casts it when the field has a specific type, and stores it in the target's field. It
 * also gives the four category containers debounced click listeners that call target.onClick. The
 * returned InnerUnbinder keeps those container views so that unbind can later clear every field
 * and remove the listeners. An unbinder may be used only once.
 */
package com.obvotix.customer.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MessageFragment$$ViewBinder<T extends com.obvotix.customer.message.MessageFragment>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each container view can be recorded on it as its listener
    // is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing ID makes findRequiredView throw; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.ptrv_msg_list, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.ptrv_msg_list, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.v_all_line, "field 'mAllV'");
    // Plain View fields need no cast, so the found view is assigned directly.
    target.mAllV = view;
    view = finder.findRequiredView(source, R.id.v_system_line, "field 'mSystemV'");
    target.mSystemV = view;
    view = finder.findRequiredView(source, R.id.v_active_line, "field 'mActiveV'");
    target.mActiveV = view;
    view = finder.findRequiredView(source, R.id.v_account_line, "field 'mAccountV'");
    target.mAccountV = view;
    // The description reads "method 'onClick'" because this view exists only to carry a click
    // listener and has no field on the target.
    view = finder.findRequiredView(source, R.id.rl_all_container, "method 'onClick'");
    unbinder.allContainerView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // reset has run, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_system_container, "method 'onClick'");
    unbinder.systemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_active_container, "method 'onClick'");
    unbinder.activeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account_container, "method 'onClick'");
    unbinder.accountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return a subclass unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four click-bound views, which are not fields on the fragment and so
   * cannot be reached through it at unbind time.
   */
  protected static class InnerUnbinder<T extends com.obvotix.customer.message.MessageFragment> implements Unbinder {
    private T target;

    View allContainerView;

    View systemContainerView;

    View activeContainerView;

    View accountContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.refreshRecyclerView = null;
      target.mAllV = null;
      target.mSystemV = null;
      target.mActiveV = null;
      target.mAccountV = null;

      // Removing the listeners drops the anonymous classes' reference to the fragment held by each
      // view.
      allContainerView.setOnClickListener(null);
      systemContainerView.setOnClickListener(null);
      activeContainerView.setOnClickListener(null);
      accountContainerView.setOnClickListener(null);
    }
  }
}
