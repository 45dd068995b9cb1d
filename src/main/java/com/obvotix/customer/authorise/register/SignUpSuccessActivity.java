/*
 * Shown after registration. It reads the "mobile" and "pwd" extras into fields and labels. Its
 * button sets them on the shared MikaAuthorization instance as an account login and calls
 * authorize, with this activity as both context and callback. Success opens the main screen and
 * finishes. Error or cancel only dismisses the loading dialog, so the user can press again.
 */
package com.obvotix.customer.authorise.register;

import android.os.Bundle;
import android.widget.TextView;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;

/**
 * Shows the new account ("mobile" extra) and the password the server gave it ("pwd" extra), and
 * signs in with them on to the main screen.
 */
public class SignUpSuccessActivity extends BaseActivity implements IAuthorizeCallback {
    private String mobile;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        getNavigationBar().setMiddleText(getString(R.string.sign_up_success));
        setContentView(R.layout.sign_up_success_activity);
        mobile = getIntent().getStringExtra("mobile");
        pwd = getIntent().getStringExtra("pwd");
        ((TextView) findViewById(R.id.tv_sign_up_account)).setText(mobile);
        ((TextView) findViewById(R.id.tv_sign_up_password)).setText(pwd);
        // The button reuses the values read once in onCreate; it does not read the labels again.
        findViewById(R.id.btn_sign_up_login).setOnClickListener(v -> login());
    }

    private void login() {
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        // The values are set on the shared instance before authorize is called, replacing anything
        // an earlier attempt left there.
        authorization.setAccount(mobile);
        authorization.setPassword(pwd);
        authorization.setAuthorizeType(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
        authorization.authorize(this, this);
    }

    @Override
    public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
        MikaAuthorization.startMainActivity(this);
        // Finishing after starting the main screen keeps this page off the back stack.
        finish();
    }

    /**
     * The request callback has already shown the server's message.
     */
    @Override
    public void onAuthorizeError(int code, String message, String detail) {
        dismissLoadingDialog();
    }

    @Override
    public void onAuthorizeCancel() {
        // A cancel is treated like an error: the dialog goes away and the screen stays for another
        // try.
        dismissLoadingDialog();
    }
}
