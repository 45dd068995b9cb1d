/*
 * Screen that links a third-party login to a phone number. onCreate inflates the layout, binds the
 * views and reads the login type and random key passed in the Intent. The countdown view requests
 * an SMS code, and the sign button validates the inputs before handing the phone, code, key and
 * type to MikaAuthorization.loginByThird. The activity also listens to the countdown view: while
 * the timer runs, the view shows a seconds-left label and is disabled, and it shows a retry prompt
 * again when the timer ends or stops.
 */
package com.obvotix.customer.authorise.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.IVerifyCallback;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.widget.CountDownTimeView;
import com.mn.tiger.utility.StringUtils;
import com.mn.tiger.utility.ToastUtils;

/**
 * 第三方账号绑定 phone
 */

public class BindPhoneActivity extends BaseActivity implements CountDownTimeView.OnTimeChangedListener {
    @BindView(R.id.et_modify_new_phone)
    EditText mNewPhoneET;

    @BindView(R.id.et_modify_verify_code)
    EditText mVerifyCode;

    @BindView(R.id.cdt_get_valiate_code)
    CountDownTimeView mCountTimeCTV;
    private UserInfo userInfo;
    private String longType;
    private String randomKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_layout);
        getNavigationBar().setMiddleText(getString(R.string.bind_phone));
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        userInfo = MikaAuthorization.getUserInfo(this);
        // Either extra may be absent, and a missing random key is only caught when the user
        // submits.
        longType = getIntent().getStringExtra("login_type");
        randomKey = getIntent().getStringExtra("random_key");
    }

    @OnClick({R.id.cdt_get_valiate_code, R.id.btn_sign_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cdt_get_valiate_code:
                getVerifyCode();
                break;
            case R.id.btn_sign_btn:
                registerByMobile();
                break;
        }
    }

    private void getVerifyCode() {
        String strPhoneNum = mNewPhoneET.getText().toString();
        if (TextUtils.isEmpty(mNewPhoneET.getText().toString())) {
            ToastUtils.showToast(this, R.string.sign_up_phone_is_empty);
            return;
        }
        if (!StringUtils.isPhoneNumber(strPhoneNum)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }
        // The 60000 ms countdown starts before the request is sent, so the view is disabled while
        // the call is in flight, and this activity receives the tick callbacks.
        mCountTimeCTV.setDeltaTime(60000, this);
        mCountTimeCTV.start();

        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.getVerifyCode(this, mNewPhoneET.getText().toString(), new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
                ToastUtils.showToast(BindPhoneActivity.this, getString(R.string.sign_up_verif_msg_has_send));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed request shows the server's message and closes the screen, so the user
                // has to reopen it to try again.
                ToastUtils.showToast(BindPhoneActivity.this, errorMessage);
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, malformed phone, empty code,
     * then a missing random key from the Intent. The third-party login starts only when all of
     * them pass.
     */
    private void registerByMobile() {
        if (TextUtils.isEmpty(mNewPhoneET.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.phone_login_input_mobile));
            return;
        }

        if (!StringUtils.isPhoneNumber(mNewPhoneET.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.phone_login_input_mobile_tips));
            return;
        }

        if (TextUtils.isEmpty(mVerifyCode.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.phone_login_input_validate_code));
            return;
        }
        if (TextUtils.isEmpty(randomKey)) {
            ToastUtils.showToast(this, getString(R.string.no_random_key));
            return;
        }
        MikaAuthorization.getSingleInstance().loginByThird(this, randomKey, longType, mNewPhoneET.getText().toString(), mVerifyCode.getText().toString());
    }

    @Override
    public void onTimeStart(View view, long restTime) {
        // restTime is in milliseconds, and integer division drops the remainder, so 59500 shows as
        // 59 followed by the retry suffix.
        String textStr = restTime / 1000 + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(false);
    }

    @Override
    public void onTimeChanged(View view, long restTime) {
        String textStr = restTime / 1000 + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View view) {
        String textStr = getResources().getString(R.string.sign_up_verify_to_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(true);
    }

    @Override
    public void onStop(View view, long restTime) {
        // When the countdown is stopped, the label and enabled state are reset as on a normal end,
        // so a new code can be requested.
        String textStr = getResources().getString(R.string.sign_up_verify_to_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(true);
    }
}
