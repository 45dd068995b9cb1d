/*
 * Base for the login tab fragments: it runs MikaAuthorization with the fragment as the callback
 * and reports the outcome through the host activity. A successful authorization sets the
 * login-success result and closes the host. Errors show the message as a toast, and both error and
 * cancel dismiss the host's loading dialog. The third-party login buttons are routed to
 * LoginActivity's WeChat and Alipay entry points.
 */
package com.obvotix.customer.authorise.login;

import android.content.Context;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.obvotix.customer.app.BaseFragment;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.misc.ActivityResultCode;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;
import com.mn.tiger.utility.ToastUtils;

public abstract class LoginBaseFragment extends BaseFragment implements IAuthorizeCallback {
    @Override
    protected void initPanelLayout(FrameLayout panelLayout) {
        super.initPanelLayout(panelLayout);
        // A transparent panel lets the activity's background show behind the fragment.
        panelLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The account, password and type are set on the shared singleton before authorize, and they
     * stay there after the call.
     */
    protected void login(String userName, String password,int authorizeType) {
        this.hideKeyboard();
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.setAccount(userName);
        authorization.setPassword(password);
        authorization.setAuthorizeType(authorizeType);
        authorization.authorize(this.getActivity(),this);
    }

    protected void hideKeyboard(){
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView must be non-null here, so this works only while the fragment's view exists.
        // HIDE_IMPLICIT_ONLY leaves a keyboard open if the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
        this.onLoginSuccess();
    }

    @Override
    public void onAuthorizeError(int code, String message, String detail) {
        // Every code, including -100, -2 and -1, shows the message text as a toast.
        switch (code){
            case -100:{
                ToastUtils.showToast(this.getActivity(),message);
                break;
            }
            case -2:{
                ToastUtils.showToast(this.getActivity(), message);
                break;
            }
            case -1:{
                ToastUtils.showToast(this.getActivity(), message);
                break;
            }
            default:{
                ToastUtils.showToast(this.getActivity(), message);
                break;
            }
        }
        this.dismissLoadingDialog();
    }

    @Override
    public void onAuthorizeCancel() {
        this.dismissLoadingDialog();
    }

    protected void dismissLoadingDialog() {
        // When the host is not a TGActionBarActivity nothing happens; onLoginSuccess follows the
        // same rule.
        if(this.getActivity() instanceof TGActionBarActivity){
            TGActionBarActivity activity = (TGActionBarActivity)this.getActivity();
            activity.dismissLoadingDialog();
        }
    }

    protected void onLoginSuccess() {
        if(this.getActivity() instanceof TGActionBarActivity){
            TGActionBarActivity activity = (TGActionBarActivity)this.getActivity();
            activity.setResult(ActivityResultCode.RESULT_CODE_LOGIN_SUCCESS);
            activity.finish();
        }
    }

    protected void openWXAuthorization() {
        // When the fragment is hosted by any activity other than LoginActivity, the request does
        // nothing.
        if(this.getActivity() instanceof LoginActivity){
            LoginActivity activity = (LoginActivity)this.getActivity();
            activity.openWXAuthorization();
        }
    }

    protected void openAlipayAuthorization() {
        if(this.getActivity() instanceof LoginActivity){
            LoginActivity activity = (LoginActivity)this.getActivity();
            activity.openAlipayAuthorization();
        }
    }
}
