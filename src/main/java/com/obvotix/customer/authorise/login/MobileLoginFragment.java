/*
 * Phone-and-code login tab. getVerifyCode checks the number, starts a 60-second countdown on the
 * code button and asks MikaAuthorization to send an SMS. loginByMobile checks the number and the
 * code and passes them to the inherited login with the mobile type. This fragment listens to the
 * countdown, so the button's text and enabled state follow its callbacks: disabled and showing the
 * seconds left while it runs, enabled again when it ends or stops.
 */
package com.obvotix.customer.authorise.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.authorise.IVerifyCallback;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.widget.CountDownTimeView;
import com.mn.tiger.utility.StringUtils;

/**
 * The phone tab of the login screen: a mobile number, an SMS code asked for with a 60 s
 * countdown, and the WeChat and Alipay sign-in buttons.
 */
public class MobileLoginFragment extends LoginBaseFragment implements View.OnClickListener,
        CountDownTimeView.OnTimeChangedListener {
    private EditText mMobileET;
    private EditText mVerifyCodeET;
    private CountDownTimeView mCountTimeCTV;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_login_fragment, null);
        mMobileET = view.findViewById(R.id.et_login_mobile);
        mVerifyCodeET = view.findViewById(R.id.et_login_verify_code);
        mCountTimeCTV = view.findViewById(R.id.cdt_login_get_code);
        mCountTimeCTV.setOnClickListener(this);
        view.findViewById(R.id.btn_mobile_login).setOnClickListener(this);
        view.findViewById(R.id.tv_wx_login).setOnClickListener(this);
        view.findViewById(R.id.tv_ali_login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cdt_login_get_code:
                getVerifyCode();
                break;
            case R.id.btn_mobile_login:
                loginByMobile();
                break;
            case R.id.tv_wx_login:
                openWXAuthorization();
                break;
            case R.id.tv_ali_login:
                openAlipayAuthorization();
                break;
        }
    }

    /**
     * Two checks happen before anything is sent: an empty number and a badly formed number each
     * get their own toast.
     */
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
        // The countdown is set up and started before the request goes out. Nothing here stops it
        // when sending fails, so the button stays locked for the full 60 s either way.
        mCountTimeCTV.setDeltaTime(60000, this);
        mCountTimeCTV.start();
        // Both outcomes only show a toast; on error the server's message text is shown as given.
        MikaAuthorization.getSingleInstance().getVerifyCode(getActivity(), phone, new IVerifyCallback() {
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
     * In mobile mode the phone goes in as the account and the SMS code as the password.
     */
    private void loginByMobile() {
        String phone = mMobileET.getText().toString().trim();
        // Both fields are trimmed. The code is only checked for emptiness; its length and content
        // are left to the server.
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
        login(phone, code, MikaAuthorization.AUTHORIZE_TYPE_MOBILE);
    }

    /**
     * The countdown may outlive the screen, so texts come from the view, not the fragment.
     */
    @Override
    public void onTimeStart(View view, long restTime) {
        // The first tick is drawn through the same code as later ticks, so the button is disabled
        // and labelled at once.
        onTimeChanged(view, restTime);
    }

    /**
     * restTime is in milliseconds and is cut to whole seconds by integer division, so 59,400 ms
     * shows as 59 followed by the retry text.
     */
    @Override
    public void onTimeChanged(View view, long restTime) {
        ((TextView) view).setText(restTime / 1000 + view.getResources().getString(R.string.sign_up_verify_retry));
        view.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View view) {
        // Ending runs the same reset as a stop. The rest time passed is 0, and onStop does not use
        // it.
        onStop(view, 0);
    }

    @Override
    public void onStop(View view, long restTime) {
        ((TextView) view).setText(R.string.sign_up_verify_to_retry);
        view.setEnabled(true);
    }
}
