/*
 * Login tab for account and password. onCreateView inflates the layout and sends four buttons to
 * onClick. Those buttons lead to account login, the forgot-password screen, or the WeChat and
 * Alipay sign-ins inherited from LoginBaseFragment. Account login checks the fields locally first,
 * then calls the inherited login with the account authorize type.
 */
package com.obvotix.customer.authorise.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;

/**
 * The account tab of the login screen: account and password, a way to reset a forgotten
 * password, and the WeChat and Alipay sign-in buttons.
 */
public class AccountLoginFragment extends LoginBaseFragment implements View.OnClickListener {
    private EditText mAccountET;
    private EditText mPasswordET;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the view is not attached here; the returned
        // view is placed by the caller.
        View view = inflater.inflate(R.layout.account_login_fragment, null);
        mAccountET = view.findViewById(R.id.et_login_account);
        mPasswordET = view.findViewById(R.id.et_login_password);
        view.findViewById(R.id.btn_account_login).setOnClickListener(this);
        view.findViewById(R.id.tv_forgot_password).setOnClickListener(this);
        view.findViewById(R.id.tv_wx_login).setOnClickListener(this);
        view.findViewById(R.id.tv_ali_login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_account_login:
                loginByAccount();
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
                break;
            case R.id.tv_wx_login:
                openWXAuthorization();
                break;
            case R.id.tv_ali_login:
                openAlipayAuthorization();
                break;
        }
    }

    private void loginByAccount() {
        // The account is trimmed but the password is not, so spaces typed in a password are sent
        // as typed.
        String account = mAccountET.getText().toString().trim();
        String password = mPasswordET.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(R.string.login_input_account_empty);
            return;
        }
        // This method shows no message of its own for an invalid password; any feedback comes from
        // checkPasswordValid, which is given the activity.
        if (!MikaAuthorization.checkPasswordValid(getActivity(), password)) {
            return;
        }
        login(account, password, MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
    }
}
