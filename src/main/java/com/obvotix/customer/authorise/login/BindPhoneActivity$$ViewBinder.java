/*
 * Wires BindPhoneActivity's views for ButterKnife. bind looks up each required view by id, stores
 * the two edit texts and the countdown view on the activity, and sends clicks on the countdown
 * view and the sign button to the activity's onClick through debouncing listeners. The returned
 * InnerUnbinder keeps those two clickable views so that unbind can detach their listeners and null
 * the activity's fields, and it may be called only once.
 */
package com.obvotix.customer.authorise.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.CountDownTimeView;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_modify_new_phone, "field 'mNewPhoneET'");
    target.mNewPhoneET = finder.castView(view, R.id.et_modify_new_phone, "field 'mNewPhoneET'");
    view = finder.findRequiredView(source, R.id.et_modify_verify_code, "field 'mVerifyCode'");
    target.mVerifyCode = finder.castView(view, R.id.et_modify_verify_code, "field 'mVerifyCode'");
    view = finder.findRequiredView(source, R.id.cdt_get_valiate_code, "field 'mCountTimeCTV' and method 'onClick'");
    target.mCountTimeCTV = finder.castView(view, R.id.cdt_get_valiate_code, "field 'mCountTimeCTV'");
    unbinder.cdtGetValiateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_btn, "method 'onClick'");
    unbinder.btnSignBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    private T target;

    View cdtGetValiateCodeView;

    View btnSignBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNewPhoneET = null;
      target.mVerifyCode = null;
      cdtGetValiateCodeView.setOnClickListener(null);
      target.mCountTimeCTV = null;
      btnSignBtnView.setOnClickListener(null);
    }
  }
}
