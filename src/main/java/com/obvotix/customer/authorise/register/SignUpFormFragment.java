/*
 * Sign-up form. The mobile field may be prefilled from the "mobile" fragment argument. The code
 * button checks the number and asks for a registration SMS while a 60-second countdown locks the
 * button. Submit checks number and code, copies them to a SignUpActivity host if there is one, and
 * calls MikaAuthorization.register.
 */
package com.obvotix.customer.authorise.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseFragment;
import com.obvotix.customer.authorise.IVerifyCallback;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.widget.CountDownTimeView;
import com.mn.tiger.utility.StringUtils;

/**
 * The sign-up form: a mobile number (prefilled from the "mobile" argument) and its SMS code. The
 * server makes the account and its password; MikaAuthorization then opens SignUpSuccessActivity.
 */
public class SignUpFormFragment extends BaseFragment implements View.OnClickListener,
        CountDownTimeView.OnTimeChangedListener {
    private EditText mMobileET;
    private EditText mVerifyCodeET;
    private CountDownTimeView mCountTimeCTV;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_up_form_fragment, null);
        mMobileET = view.findViewById(R.id.et_sign_up_mobile);
        mVerifyCodeET = view.findViewById(R.id.et_sign_up_verify_code);
        mCountTimeCTV = view.findViewById(R.id.cdt_sign_up_get_code);
        mCountTimeCTV.setOnClickListener(this);
        view.findViewById(R.id.btn_sign_up_submit).setOnClickListener(this);
        // Without arguments the field starts empty and the user types the number.
        if (getArguments() != null) {
            mMobileET.setText(getArguments().getString("mobile"));
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cdt_sign_up_get_code:
                getVerifyCode();
                break;
            case R.id.btn_sign_up_submit:
                register();
                break;
        }
    }

    private void getVerifyCode() {
        String phone = mMobileET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.sign_up_phone_is_empty);
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast(R.string.sign_up_phone_format_error);
            return;
        }
        // The countdown is started before the request and is not stopped by onError, so the button
        // stays locked for 60 s even when sending fails.
        mCountTimeCTV.setDeltaTime(60000, this);
        mCountTimeCTV.start();
        // This tab asks through getRegisterVerifyCode, not the login code request; both outcomes
        // only show a toast.
        MikaAuthorization.getSingleInstance().getRegisterVerifyCode(getActivity(), phone, new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
                showToast(R.string.sign_up_verif_msg_has_send);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast(errorMessage);
            }
        });
    }

    /**
     * Errors are shown by the request callback itself, so no register callback is needed.
     */
    private void register() {
        String phone = mMobileET.getText().toString().trim();
        // The code is checked only for emptiness here; whether it is right is decided by the
        // server in register.
        String code = mVerifyCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_login_input_mobile);
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast(R.string.phone_login_input_mobile_tips);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.phone_login_input_validate_code);
            return;
        }
        // The phone and code are stored on the host only when it is a SignUpActivity; under any
        // other host the request still goes out.
        if (getActivity() instanceof SignUpActivity) {
            ((SignUpActivity) getActivity()).setUserPhone(phone);
            ((SignUpActivity) getActivity()).setUserValidate(code);
        }
        // The phone is passed twice, first and again next to the code; the two nulls stand for
        // arguments this form does not collect.
        MikaAuthorization.getSingleInstance().register(getActivity(), phone, null, null, phone, code);
    }

    @Override
    public void onTimeStart(View view, long restTime) {
        // Drawing the first tick through onTimeChanged disables and labels the button at once.
        onTimeChanged(view, restTime);
    }

    /**
     * restTime is in milliseconds and is truncated to whole seconds, so 1,999 ms shows as 1.
     */
    @Override
    public void onTimeChanged(View view, long restTime) {
        ((TextView) view).setText(restTime / 1000 + view.getResources().getString(R.string.sign_up_verify_retry));
        view.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View view) {
        // End of the countdown resets the button the same way as an explicit stop, re-enabling it.
        onStop(view, 0);
    }

    @Override
    public void onStop(View view, long restTime) {
        ((TextView) view).setText(R.string.sign_up_verify_to_retry);
        view.setEnabled(true);
    }
}
