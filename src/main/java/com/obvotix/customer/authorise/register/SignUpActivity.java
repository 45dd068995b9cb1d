/*
 * Hosts the sign-up form by placing a SignUpFormFragment under a navigation bar titled with the
 * sign-up text, and hands that fragment the launching intent's "mobile" extra when one is present.
 * The entered phone, account, password and validation values are held in four fields that are
 * reachable only through the public getters and setters. The activity always ends with one of two
 * result codes: onRegisterSuccess reports success, and the back button reports that registration
 * was interrupted.
 */
package com.obvotix.customer.authorise.register;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.misc.ActivityResultCode;
import com.mn.tiger.authorize.TGAuthorizeResult;

public class SignUpActivity extends BaseActivity {
    public static final String TAG = SignUpActivity.class.getSimpleName();

    private SignUpFormFragment formFragment;

    private String userPhone;
    private String userAccount;
    private String userPWD;
    private String userValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.sign_up_txt));
        setContentView(R.layout.sign_up_activity);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 页面初始化
     */
    private void init()
    {
        SignUpFormFragment fragment = new SignUpFormFragment();
        Bundle bundle = new Bundle();
        String mobile = getIntent().getStringExtra("mobile");
        // Arguments are attached only for a non-empty mobile, so without one the fragment is given
        // no arguments bundle at all.
        if (!TextUtils.isEmpty(mobile)){
            bundle.putString("mobile", mobile);
            fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // replace clears whatever fragment already sits in the register container, so each run of
        // init leaves exactly one form there.
        trans.replace(R.id.rl_register_container, fragment);
        trans.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onRegisterSuccess(TGAuthorizeResult authorization) {
        Log.d(TAG, "onRegisterSuccess.........");
        // This tells the caller registration succeeded. The authorization result passed in is not
        // used here.
        setResult(ActivityResultCode.RESULT_CODE_REGISTER_OK);
        finish();
    }

    private void onBack() {
        // This marks that the user left without registering.
        setResult(ActivityResultCode.RESULT_CODE_REGISTER_INTERRUPT);
        finish();
    }

    /**
     * super is not called, so the default back handling never runs and the activity always
     * finishes with the interrupt code.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /*
    *获取注册时候，用户输入的个人信息
     */
    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserPWD() {
        return userPWD;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserPWD(String userPWD) {
        this.userPWD = userPWD;
    }


    public String getUserValidate() {
        return userValidate;
    }

    public void setUserValidate(String userValidate) {
        this.userValidate = userValidate;
    }
}
