package com.obvotix.customer.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.authorise.UserInfoWrapper;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.widget.CountDownTimeView;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for changing the account password. On create it reads the cached user info, and it
 * fetches the profile from the server first when that info is missing or has no mobile number. The
 * user info's change flag decides whether the old-password row is shown and sent. Tapping finish
 * validates the new password, checks that both entries match, then posts the passwords and closes
 * the screen on success. The countdown callbacks only rewrite the text and enabled state of
 * whatever view they are given.
 */
public class SettingPasswordActivity extends BaseActivity implements CountDownTimeView.OnTimeChangedListener {

    // 老密码
    @BindView(R.id.rl_old_pwd_container)
    RelativeLayout mOldPwdContainer;
    @BindView(R.id.et_reset_old_pwd)
    EditText mOldPwdET;
    // 新密码
    @BindView(R.id.et_reset_new_pwd)
    EditText mNewPwdET;
    // 再次输入新密码
    @BindView(R.id.et_reset_again_new_pwd)
    EditText mAgainPwdET;
    // 完成
    @BindView(R.id.btn_reset_finish)
    Button mFinishBtn;

    /**
     * Stays null until it is read from local storage or returned by the server; resetPwd starts a
     * fetch instead of sending while it is still null.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.reset_password));
        setContentView(R.layout.setting_password_activity);
        // Must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        userInfo = MikaAuthorization.getUserInfo(this);
        // Cached info without a mobile number is handled like having no info, which forces a fresh
        // profile fetch before the view is set up.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            requsetMineData();
        } else {
            initView();
        }
    }

    private void initView() {
        // Only a flag of 1 shows the old-password row; every other value hides it.
        if (userInfo.getChangePswFlag() == 1) {
            mOldPwdContainer.setVisibility(View.VISIBLE);
        } else {
            mOldPwdContainer.setVisibility(View.GONE);
        }
    }

    //获取个人中心数据
    private void requsetMineData() {
        // An empty map serialises to the body {}, so the profile request carries no parameters.
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<UserInfoWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getProfileInfo(requestBody);
        enqueue(call, new SimpleCallback<UserInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<UserInfoWrapper> response, UserInfoWrapper result) {
                // Replaces the field and the stored copy with the server's user info, and then
                // initView updates the row visibility from its flag.
                userInfo = result.getUserInfo();
                MikaAuthorization.saveUserInfo(getContext(), result.getUserInfo());
                initView();
            }
        });
    }

    @OnClick(R.id.btn_reset_finish)
    void onClick(View v) {
        // Guards on the id, although the only binding that calls this method is on the finish
        // button.
        if (v.getId() == R.id.btn_reset_finish) {
            resetPwd();
        }
    }

    //重设密码
    private void resetPwd() {
        String strOldPwd = mOldPwdET.getText().toString();
        String strNewPwd = mNewPwdET.getText().toString();
        String strAgainNewPwd = mAgainPwdET.getText().toString();
        //check password
        boolean isValid = MikaAuthorization.checkPasswordValid(this, strNewPwd);
        // A failed validation returns without a toast here; any message depends on
        // checkPasswordValid.
        if (!isValid) {
            return;
        } else if (!strNewPwd.equals(strAgainNewPwd)) {
            ToastUtils.showToast(this, R.string.sign_up_pwd_not_same);
            return;
        }
        // 请求接口
        if (userInfo == null) {
            // With no user info yet, the tap only starts the fetch, and the user must tap again
            // once it has loaded.
            requsetMineData();
            return;
        }
        // The loading dialog is shown before the old-password check, so that early return has to
        // dismiss it.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // The old password is required and sent only when the flag is 1. With a flag of 0 the body
        // is just {"newPsw": ...}.
        if (userInfo.getChangePswFlag() == 1) {
            if (TextUtils.isEmpty(strOldPwd)) {
                dismissLoadingDialog();
                ToastUtils.showToast(this, R.string.input_old_pwd);
                return;
            }
            param.put("oldPsw", strOldPwd);
        }
        param.put("newPsw", strNewPwd);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).onResetPWD(requestBody);
        enqueue(call, new SimpleCallback<Result>(SettingPasswordActivity.this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                ToastUtils.showToast(SettingPasswordActivity.this, getString(R.string.reset_password_success));
                // The screen closes only on success; after a failed request it stays open with the
                // entries kept.
                finish();
            }
        });
    }

    @Override
    public void onTimeStart(View view, long lastTime) {
        // lastTime is in milliseconds and integer division truncates it, so 59999 ms shows as 59
        // followed by the retry text.
        String textStr = (lastTime / 1000) + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(false);
    }

    @Override
    public void onTimeChanged(View view, long lastTime) {
        String textStr = (lastTime / 1000) + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View view) {
        // Ending the countdown re-enables the view so it can be tapped again.
        String textStr = getResources().getString(R.string.sign_up_verify_to_retry);
        ((TextView) view).setText(textStr);
        ((TextView) view).setEnabled(true);
    }

    @Override
    public void onStop(View view, long lastTime) {
        // Resets the text to a fixed 60 seconds whatever lastTime holds, and re-enables the view.
        String textStr = "60" + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(true);
    }
}
