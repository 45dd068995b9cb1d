/*
 * Wires ForgotPasswordActivity's views for ButterKnife. bind fetches each required view and
 * assigns it to the activity's field. It sends clicks on the countdown view, the finish button and
 * the clear icon to the activity's onClick through debouncing listeners, and it forwards text
 * changes in the phone field to the activity's onTextChanged. InnerUnbinder records every view
 * that got a listener, plus the TextWatcher, so that unbind can detach exactly those listeners
 * before clearing the activity's fields.
 */
package com.obvotix.customer.authorise.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.CountDownTimeView;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used in the error raised when the id is missing from the source or
    // the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.ctv_get_verify_code, "field 'mCountTimeCTV' and method 'onClick'");
    target.mCountTimeCTV = finder.castView(view, R.id.ctv_get_verify_code, "field 'mCountTimeCTV'");
    unbinder.ctvGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reset_phone, "field 'mPhoneET' and method 'onTextChanged'");
    target.mPhoneET = finder.castView(view, R.id.et_reset_phone, "field 'mPhoneET'");
    unbinder.etResetPhoneView = view;
    // Only onTextChanged is forwarded, and the before and after hooks stay empty. The activity
    // therefore sees each edit as the changed text, the start offset, the replaced length and the
    // inserted length.
    unbinder.etResetPhoneViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etResetPhoneViewTextWatcher);
    view = finder.findRequiredView(source, R.id.et_reset_verify_code, "field 'mVerifyCodeET'");
    target.mVerifyCodeET = finder.castView(view, R.id.et_reset_verify_code, "field 'mVerifyCodeET'");
    view = finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'mNewPwdET'");
    target.mNewPwdET = finder.castView(view, R.id.et_reset_new_pwd, "field 'mNewPwdET'");
    view = finder.findRequiredView(source, R.id.et_reset_again_new_pwd, "field 'mAgainPwdET'");
    target.mAgainPwdET = finder.castView(view, R.id.et_reset_again_new_pwd, "field 'mAgainPwdET'");
    view = finder.findRequiredView(source, R.id.btn_reset_finish, "field 'mFinishBtn' and method 'onClick'");
    target.mFinishBtn = finder.castView(view, R.id.btn_reset_finish, "field 'mFinishBtn'");
    unbinder.btnResetFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The clear icon is both a field and a click source, so it is stored for unbinding like the
    // other clickable views.
    view = finder.findRequiredView(source, R.id.iv_reset_phone_clear, "field 'mClearIV' and method 'onClick'");
    target.mClearIV = finder.castView(view, R.id.iv_reset_phone_clear, "field 'mClearIV'");
    unbinder.ivResetPhoneClearView = view;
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

  protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
    private T target;

    View ctvGetVerifyCodeView;

    View etResetPhoneView;

    TextWatcher etResetPhoneViewTextWatcher;

    View btnResetFinishView;

    View ivResetPhoneClearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are detached through the views stored in the unbinder rather than through the
      // activity's fields, so click routing ends even though those fields are nulled alongside.
      ctvGetVerifyCodeView.setOnClickListener(null);
      target.mCountTimeCTV = null;
      ((TextView) etResetPhoneView).removeTextChangedListener(etResetPhoneViewTextWatcher);
      etResetPhoneViewTextWatcher = null;
      target.mPhoneET = null;
      target.mVerifyCodeET = null;
      target.mNewPwdET = null;
      target.mAgainPwdET = null;
      btnResetFinishView.setOnClickListener(null);
      target.mFinishBtn = null;
      ivResetPhoneClearView.setOnClickListener(null);
      target.mClearIV = null;
    }
  }
}
