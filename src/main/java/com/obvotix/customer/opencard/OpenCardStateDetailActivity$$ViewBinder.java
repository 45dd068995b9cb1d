/*
 * Connects the open-card detail screen's eleven views to its fields by id and returns an unbinder
 * that clears them. None of the views has a click listener, so bind only looks up and casts, and
 * unbind only nulls the fields. Unbinding works once; any later call throws.
 */
package com.obvotix.customer.opencard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.MyToolBar;

/**
 * The fields must be visible from this package, since they are assigned directly.
 */
public class OpenCardStateDetailActivity$$ViewBinder<T extends com.obvotix.customer.opencard.OpenCardStateDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups; it needs only the target, because no listener has to be removed
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id fails the bind. castView checks that the view fits the field's type, and the
    // quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_open_card_phone, "field 'mOpenCardNum'");
    target.mOpenCardNum = finder.castView(view, R.id.tv_open_card_phone, "field 'mOpenCardNum'");
    view = finder.findRequiredView(source, R.id.tv_submit_date, "field 'mSubmitDate'");
    target.mSubmitDate = finder.castView(view, R.id.tv_submit_date, "field 'mSubmitDate'");
    view = finder.findRequiredView(source, R.id.tv_open_card_state, "field 'mOpenCardState'");
    target.mOpenCardState = finder.castView(view, R.id.tv_open_card_state, "field 'mOpenCardState'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'mContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_choose_set_menu, "field 'mChoosePackage'");
    target.mChoosePackage = finder.castView(view, R.id.tv_choose_set_menu, "field 'mChoosePackage'");
    view = finder.findRequiredView(source, R.id.tv_post_address, "field 'mPostAddress'");
    target.mPostAddress = finder.castView(view, R.id.tv_post_address, "field 'mPostAddress'");
    view = finder.findRequiredView(source, R.id.tv_contact_person, "field 'mContactPerson'");
    target.mContactPerson = finder.castView(view, R.id.tv_contact_person, "field 'mContactPerson'");
    view = finder.findRequiredView(source, R.id.tv_command_user, "field 'mCommandUser'");
    target.mCommandUser = finder.castView(view, R.id.tv_command_user, "field 'mCommandUser'");
    // The activity shows or hides these two containers according to the activation result.
    view = finder.findRequiredView(source, R.id.ll_active_failed_container, "field 'mFailedContainer'");
    target.mFailedContainer = finder.castView(view, R.id.ll_active_failed_container, "field 'mFailedContainer'");
    view = finder.findRequiredView(source, R.id.ll_active_success_container, "field 'mSuccessContainer'");
    target.mSuccessContainer = finder.castView(view, R.id.ll_active_success_container, "field 'mSuccessContainer'");
    // Returned to the caller, which must keep it in order to clear the fields.
    return unbinder;
  }

  /**
   * Can be overridden so that a subclass binder supplies its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.obvotix.customer.opencard.OpenCardStateDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since the target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target marks this unbinder as spent.
      target = null;
    }

    /**
     * Clears each field so that views from the finished layout are no longer held.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.mOpenCardNum = null;
      target.mSubmitDate = null;
      target.mOpenCardState = null;
      target.mContactPhone = null;
      target.mChoosePackage = null;
      target.mPostAddress = null;
      target.mContactPerson = null;
      target.mCommandUser = null;
      target.mFailedContainer = null;
      target.mSuccessContainer = null;
    }
  }
}
