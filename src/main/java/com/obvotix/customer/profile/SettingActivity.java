package com.obvotix.customer.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.mn.tiger.authorize.ILogoutCallback;

/**
 * Settings, opened from the Mine tab's right bar button: change the password and log out. Logging
 * out ends at MainActivity, signed out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private View mLogoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        setBarTitleText(getString(R.string.setting_title));
        findViewById(R.id.rl_setting_password_container).setOnClickListener(this);
        mLogoutBtn = findViewById(R.id.btn_logout);
        mLogoutBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a signed-in user can log out.
        mLogoutBtn.setVisibility(MikaAuthorization.getSingleInstance().checkHasAuthorized(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_setting_password_container) {
            startActivity(new Intent(this, SettingPasswordActivity.class));
        } else if (v.getId() == R.id.btn_logout) {
            logout();
        }
    }

    private void logout() {
        showLoadingDialog();
        MikaAuthorization.getSingleInstance().logout(this, new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                backToMain();
            }

            @Override
            public void onLogoutError(int code, String message, String detail) {
                backToMain();
            }

            @Override
            public void onLogoutCancel() {
                backToMain();
            }
        });
    }

    /**
     * Clears the local account, closes every screen and opens the main screen again.
     */
    private void backToMain() {
        dismissLoadingDialog();
        MikaAuthorization.reLogin(this);
    }
}
