/*
 * Password reset screen driven by SMS verification. After binding, two watchers observe the phone
 * field: the one added in onCreate shows the clear icon whenever the field has text, and the bound
 * onTextChanged enables the countdown view only for a valid phone number. Tapping the countdown
 * view starts a 60-second timer and requests a code through MikaService. The finish button
 * validates the phone, a six-digit code and matching passwords, then posts them as JSON to
 * ProfileService.findPwd and closes the screen on success. Countdown callbacks keep the button's
 * label and enabled state in step with the timer.
 */
package com.obvotix.customer.authorise.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.MikaService;
import com.obvotix.customer.authorise.UserAuthorizeData;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.profile.ProfileService;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.widget.CountDownTimeView;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.StringUtils;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements CountDownTimeView.OnTimeChangedListener {

    @BindView(R.id.et_reset_phone)
    EditText mPhoneET;

    @BindView(R.id.et_reset_verify_code)
    EditText mVerifyCodeET;

    @BindView(R.id.et_reset_new_pwd)
    EditText mNewPwdET;

    @BindView(R.id.et_reset_again_new_pwd)
    EditText mAgainPwdET;

    @BindView(R.id.btn_reset_finish)
    Button mFinishBtn;

    @BindView(R.id.ctv_get_verify_code)
    CountDownTimeView mCountTimeCTV;

    @BindView(R.id.iv_reset_phone_clear)
    ImageView mClearIV;
    private UserInfo userInfo;
    private boolean isForgotPwd;
    private boolean isFirstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.find_password));
        // Views are bound after the layout is set, so the watchers below can use mPhoneET and
        // mClearIV.
        setContentView(R.layout.forgot_password_activity);
        ButterKnife.bind(this);
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Toggles the clear icon: any text, such as one typed digit, shows it, and emptying
            // the field hides it again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mClearIV.setVisibility(View.VISIBLE);
                } else {
                    mClearIV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A known mobile number is filled in and made unfocusable so it can't be edited; otherwise
        // the field takes focus for input.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
            mPhoneET.setText(userInfo.getMobile());
            mPhoneET.setFocusable(false);
            mPhoneET.setFocusableInTouchMode(false);
        } else {
            mPhoneET.setFocusableInTouchMode(true);
            mPhoneET.setFocusable(true);
            mPhoneET.requestFocus();
        }
        // Setting text above fires the watcher and can show the icon, so it is hidden again at the
        // end of onCreate.
        mClearIV.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.et_reset_phone)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            mCountTimeCTV.setEnabled(false);
        }
        // Runs on every edit to decide the countdown view's enabled state; the clear icon is
        // handled separately by the watcher added in onCreate.
        if (StringUtils.isPhoneNumber(s.toString())) {
            mCountTimeCTV.setEnabled(true);
        } else {
            mCountTimeCTV.setEnabled(false);
        }
    }


    @OnClick({R.id.iv_reset_phone_clear, R.id.ctv_get_verify_code, R.id.btn_reset_finish})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_reset_phone_clear: {
                ((EditText) findViewById(R.id.et_reset_phone)).setText("");
                break;
            }
            case R.id.btn_reset_finish: { // 完成
                resetPwd();
                break;
            }
            case R.id.ctv_get_verify_code: { //获取验证码
                getVerifyCode();
                break;
            }
            default:
                break;
        }
    }

    private void getVerifyCode() {
        String strPhoneNum = mPhoneET.getText().toString();
        if (!StringUtils.isPhoneNumber(strPhoneNum)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }

        // The 60000 ms timer starts before the request is sent, so onTimeStart disables the view
        // and repeated taps are blocked while the code is on its way.
        mCountTimeCTV.setDeltaTime(60000, this);
        mCountTimeCTV.start();

        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).getVerifyCode(strPhoneNum);
        enqueue(call, new SimpleCallback<UserAuthorizeData>(this) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData data) {
                // A success toast appears only when the response body is non-null; a null body
                // shows nothing.
                if (data != null) {
                    ToastUtils.showToast(ForgotPasswordActivity.this, getString(R.string.sign_up_verif_msg_has_send));
                }
            }

            @Override
            public void onFailure(Call<UserAuthorizeData> call, Throwable t) {
                // The superclass handling runs first, and a send-failure toast is shown after it.
                super.onFailure(call, t);
                ToastUtils.showToast(ForgotPasswordActivity.this, getString(R.string.sign_up_verif_msg_has_send_failed));
            }
        });
    }

    /**
     * Validation stops at the first failing check: phone format, empty code, a code length other
     * than 6 (so 12345 or 1234567 is rejected), the password rules in
     * MikaAuthorization.checkPasswordValid (which shows its own message), and last a mismatch
     * between the two password fields.
     */
    private void resetPwd() {
        String strPhoneNum = mPhoneET.getText().toString();
        if (!StringUtils.isPhoneNumber(strPhoneNum)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }

        String strCode = mVerifyCodeET.getText().toString();
        if (StringUtils.isEmptyOrNull(strCode)) {
            ToastUtils.showToast(this, R.string.sign_up_verify_code_hint);
            return;
        }
        if (strCode.length() != 6) {
            ToastUtils.showToast(this, R.string.input_validate_code_error);
            return;
        }

        String strNewPwd = mNewPwdET.getText().toString();
        String strAgainNewPwd = mAgainPwdET.getText().toString();

        if (!MikaAuthorization.checkPasswordValid(this, strNewPwd)) {
            return;
        }
        if (!strNewPwd.equals(strAgainNewPwd)) {
            ToastUtils.showToast(this, R.string.sign_up_pwd_not_same);
            return;
        }
        // The loading dialog is shown only after every check has passed, so a rejected form never
        // opens it.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", strPhoneNum);
        param.put("password", strNewPwd);
        param.put("verifyCode", strCode);
        // The map becomes a JSON body such as {"mobile":..., "password":..., "verifyCode":...},
        // sent with an application/json content type.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).findPwd(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                // On success the user is told the password is set and the screen closes; failures
                // are left to SimpleCallback's default handling.
                ToastUtils.showToast(ForgotPasswordActivity.this, getString(R.string.setting_password_success));
                finish();
            }
        });
    }

    @Override
    public void onTimeStart(View view, long restTime) {
        // restTime is in milliseconds, so 60000 becomes 60 and 45999 becomes 45 before the retry
        // suffix.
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
        ((TextView) view).setEnabled(true);
    }

    @Override
    public void onStop(View view, long restTime) {
        // Unlike onTimeEnd, a stopped countdown shows the full 60-second label while still
        // re-enabling the view.
        String textStr = 60 + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(true);
    }
}
