/*
 * Hosts a login screen with two tabbed fragments, phone login and account login, and runs WeChat
 * and Alipay third-party login. For WeChat, the WeChat SDK supplies an openid and access token.
 * For Alipay, an auth string is first fetched from the server, the Alipay SDK runs with it, and
 * the resulting auth code arrives in alipayAuthSuccess. Either credential is posted to the server,
 * and its authCode answer picks the next step: 1 opens BindPhoneActivity with a random key, and 2
 * stores the token data through MikaAuthorization and opens MainActivity. The binding page reports
 * back through onActivityResult, and the fragments reach the two third-party entry points through
 * LoginBaseFragment.
 */
package com.obvotix.customer.authorise.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldevio.payforlibrary.alipay.AlipayUtils;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.MikaService;
import com.obvotix.customer.authorise.ThirdAuthorizeResult;
import com.obvotix.customer.authorise.ThirdAuthorizeResultWrapper;
import com.obvotix.customer.authorise.UserInfo;
import com.obvotix.customer.data.AlipayAuthResultWrapper;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.misc.ActivityRequestCode;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorization;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorizeResult;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.viewpager.TGFragmentPagerAdapter;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The IAuthorizeCallback methods are empty here because the WeChat flow passes its own anonymous
 * callback. Alipay results do land on this activity, since openAlipayAuthorization registers it
 * with AlipayUtils.
 */
public class LoginActivity extends BaseActivity implements IAuthorizeCallback, AlipayUtils.AliPayAuthCallBack {
    private final Logger LOG = Logger.getLogger(LoginActivity.class);

    /**
     * The bound view fields are package-visible so the view binder can assign them. They are null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.vp_login_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tgp_login_container)
    TGPagerSlidingTabStrip pagerSlidingTabStrip;

    private ArrayList<Fragment> fragments;
    private MobileLoginFragment mobileLoginFragment;
    private AccountLoginFragment accountLoginFragment;
    /**
     * Passed as the state value of every WeChat authorization request made from this screen.
     */
    private static final String WEIXIN_STATE = "login_wx";
    /**
     * Kept so onDestroy can release it. It stays null until openWXAuthorization has run at least
     * once.
     */
    private WeChatAuthorization weChatAuthorization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Binding must follow setContentView so the views exist, and it must precede initViews,
        // which uses both bound views.
        ButterKnife.bind(this);
        setNavigationBarVisible(true);
        getNavigationBar().setMiddleText(getResources().getString(R.string.login_txt));
        getNavigationBar().getLeftNaviButton().setVisibility(View.GONE);

        initViews();
        this.checkUpdate(this);
    }

    private void initViews() {
        fragments = new ArrayList<>();
        // The selected tab text and the indicator share one colour, and the underline and dividers
        // are made transparent.
        pagerSlidingTabStrip.setAverageTabAuto(true);
        pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_28pt));
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.color_val_ff6600));
        pagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.margin_val_6px));
        pagerSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.margin_val_20px));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.color_val_888888));
        pagerSlidingTabStrip.setHighLightTextColor(getResources().getColor(R.color.color_val_ff6600));

        fragments.clear();
        // The list order fixes the tab positions: index 0 is phone login and index 1 is account
        // login, matching the positions in getPageTitle.
        mobileLoginFragment = new MobileLoginFragment();
        fragments.add(mobileLoginFragment);
        accountLoginFragment = new AccountLoginFragment();
        fragments.add(accountLoginFragment);
        viewPager.setAdapter(new PagerAdapter(getFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments in memory, so neither fragment's
        // view is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The strip is attached after the adapter is set, so it can read the pages and their
        // titles.
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registration is passed back to this activity's caller before closing, and a
        // third-party login opens the main screen. Any other result code leaves the login screen
        // open.
        if (resultCode == ActivityResultCode.RESULT_CODE_REGISTER_OK) {
            setResult(ActivityResultCode.RESULT_CODE_REGISTER_OK);
            finish();
        } else if (resultCode == ActivityResultCode.RESULT_CODE_THIRD_LOGIN_SUCCESS) {
            startMainActivity();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes with the login-cancel result, distinct from the login success set
        // after a password login and the registration relayed from a child page.
        setResult(ActivityResultCode.RESULT_CODE_LOGIN_CANCEL);
        finish();
    }

    @Override
    public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
    }

    @Override
    public void onAuthorizeError(int code, String message, String detail) {
    }

    @Override
    public void onAuthorizeCancel() {
    }

    @Override
    public void alipayAuthSuccess(String authCode) {
        //将authCode传给服务端
        LOG.i("Alipay alipayAuthSuccess!");
        // The loading dialog was dismissed before the Alipay SDK ran; requestMikaTokenByAli shows
        // it again for the server call.
        requestMikaTokenByAli(authCode);
    }

    /**
     * A failed Alipay authorization leaves the login screen as it is, and the dialog is already
     * closed at this point.
     */
    @Override
    public void alipayAuthFaild() {

    }

    private class PagerAdapter extends TGFragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm, List<Fragment> pagers) {
            super(fm, pagers);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return LoginActivity.this.getString(R.string.phone_login);
                case 1:
                    return LoginActivity.this.getString(R.string.account_login);
                // Any position outside 0 and 1 falls back to the phone login title.
                default:
                    return LoginActivity.this.getString(R.string.phone_login);
            }
        }
    }

    /**
     * Each call builds a new WeChatAuthorization and replaces the one held before. The loading
     * dialog shown here is dismissed in each of the three callback branches.
     */
    public void openWXAuthorization() {
        this.weChatAuthorization = new WeChatAuthorization(this.getString(R.string.wechat_appid),
                this.getString(R.string.wechat_appsecret),
                WEIXIN_STATE);

        LoginActivity.this.showLoadingDialog();

        this.weChatAuthorization.authorize(this, new IAuthorizeCallback() {

            @Override
            public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
                LoginActivity.this.dismissLoadingDialog();
                LoginActivity.this.LOG.i("WeChat onAuthorizeSuccess!");
                // A result of any other type is dropped once the dialog has been closed, and no
                // server request follows.
                if (authorizeResult instanceof WeChatAuthorizeResult) {
                    WeChatAuthorizeResult weChatAuthorizeResult = (WeChatAuthorizeResult) authorizeResult;
                    // The openid is read by key through CommonUtils.getValue instead of through a
                    // getter on the result.
                    String openId = (String) CommonUtils.getValue(weChatAuthorizeResult, "openid");
                    LoginActivity.this.requestMikaTokenByWx(openId, weChatAuthorizeResult.getAccessToken());
                }
            }

            @Override
            public void onAuthorizeError(int code, String message, String detail) {
                LoginActivity.this.LOG.i("WeChat onAuthorizeError!");
                LoginActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onAuthorizeCancel() {
                LoginActivity.this.LOG.i("WeChat onAuthorizeCancel!");
                LoginActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Posts a JSON body built from an empty parameter map to get the Alipay auth string. On
     * success the string goes to AlipayUtils.authV2, with this activity as the callback, so the
     * auth code arrives in alipayAuthSuccess.
     */
    public void openAlipayAuthorization() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AlipayAuthResultWrapper> call = XTRetrofit.getTargetService(MikaService.class).getAlipayAuthStr(requestBody);
        this.enqueue(call, new SimpleCallback<AlipayAuthResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<AlipayAuthResultWrapper> response, AlipayAuthResultWrapper result) {
                LoginActivity.this.dismissLoadingDialog();
                AlipayUtils alipayUtils = new AlipayUtils(LoginActivity.this);
                alipayUtils.setmAuthCallBack(LoginActivity.this);
                alipayUtils.authV2(result.getAuthStr());
            }

            @Override
            public void onRequestError(int code, String message, Response<AlipayAuthResultWrapper> response) {
                super.onRequestError(code, message, response);
                // The loading dialog is dismissed after the base callback has handled the error.
                LoginActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns without any request when the openid or the token is empty. Otherwise it posts
     * openid, accessToken and userType to the server.
     */
    private void requestMikaTokenByWx(String openId, String token) {
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("openid", openId);
        param.put("accessToken", token);
        // userType is 2 in both the WeChat and the Alipay token requests.
        param.put("userType", 2);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<ThirdAuthorizeResultWrapper> call = XTRetrofit.getTargetService(MikaService.class).requestMikaTokenByWx(requestBody);
        this.enqueue(call, new SimpleCallback<ThirdAuthorizeResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ThirdAuthorizeResultWrapper> response, ThirdAuthorizeResultWrapper result) {
                if (result == null || result.getData() == null) {
                    ToastUtils.showToast(LoginActivity.this, R.string.auth_data_error);
                    return;
                }
                ThirdAuthorizeResult thirdAuthorizeResult = result.getData();
                // The whole result is stored on the MikaAuthorization singleton before branching,
                // so it is kept whichever authCode follows.
                MikaAuthorization.getSingleInstance().setThirdAuthorizeResult(result.getData());
                // An authCode of 1 opens BindPhoneActivity with the server's random key, and 2
                // saves the tokens and opens MainActivity. Any other value shows the data-error
                // toast and stops.
                if (thirdAuthorizeResult.getAuthCode() == 1) {
                    openWxRegisterPage(thirdAuthorizeResult.getRandomKey());
                } else if (thirdAuthorizeResult.getAuthCode() == 2) {
                    // When the userId is empty, no user info or tokens are saved, but MainActivity
                    // is still opened.
                    if (!TextUtils.isEmpty(thirdAuthorizeResult.getUserId())) {
                        UserInfo userInfo = new UserInfo();
                        MikaAuthorization.saveUserInfo(LoginActivity.this, userInfo);
                        // A token type is required. If the token data, its body or its type is
                        // missing, only the user info has been saved by now, and the main screen
                        // is not opened.
                        if (thirdAuthorizeResult.getTokenData() == null || thirdAuthorizeResult.getTokenData().getBody() == null || thirdAuthorizeResult.getTokenData().getBody().getTokenType() == null) {
                            ToastUtils.showToast(LoginActivity.this, R.string.auth_data_error);
                            return;
                        }
                        MikaAuthorization.saveTokenType(LoginActivity.this, thirdAuthorizeResult.getTokenData().getBody().getTokenType());
                        // The refresh token is optional and is saved only when present. The access
                        // token is then taken from the body's value.
                        if (thirdAuthorizeResult.getTokenData().getBody().getRefreshToken() != null) {
                            MikaAuthorization.saveRefreshToken(LoginActivity.this, thirdAuthorizeResult.getTokenData().getBody().getRefreshToken().getValue());
                        }
                        MikaAuthorization.saveAccessToken(LoginActivity.this, thirdAuthorizeResult.getTokenData().getBody().getValue());
                    }
                    startMainActivity();
                } else {
                    ToastUtils.showToast(LoginActivity.this, R.string.auth_data_error);
                    return;
                }
                // Reached only after either the binding page or the main screen has been started.
                LoginActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<ThirdAuthorizeResultWrapper> response) {
                super.onRequestError(code, message, response);
                LoginActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Follows the same flow as requestMikaTokenByWx, but posts the Alipay auth code as "code". On
     * success this path saves the token type and access token but no refresh token.
     */
    private void requestMikaTokenByAli(String authCode) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("code", authCode);
        param.put("userType", 2);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<ThirdAuthorizeResultWrapper> call = XTRetrofit.getTargetService(MikaService.class).requestMikaTokenByAli(requestBody);
        this.enqueue(call, new SimpleCallback<ThirdAuthorizeResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ThirdAuthorizeResultWrapper> response, ThirdAuthorizeResultWrapper result) {
                if (result == null || result.getData() == null) {
                    ToastUtils.showToast(LoginActivity.this, R.string.auth_data_error);
                    return;
                }
                ThirdAuthorizeResult thirdAuthorizeResult = result.getData();
                MikaAuthorization.getSingleInstance().setThirdAuthorizeResult(result.getData());
                if (thirdAuthorizeResult.getAuthCode() == 1) {
                    openAliRegisterPage(thirdAuthorizeResult.getRandomKey());
                } else if (thirdAuthorizeResult.getAuthCode() == 2) {
                    if (!TextUtils.isEmpty(thirdAuthorizeResult.getUserId())) {
                        UserInfo userInfo = new UserInfo();
                        MikaAuthorization.saveUserInfo(LoginActivity.this, userInfo);
                        if (thirdAuthorizeResult.getTokenData() == null || thirdAuthorizeResult.getTokenData().getBody() == null || thirdAuthorizeResult.getTokenData().getBody().getTokenType() == null) {
                            ToastUtils.showToast(LoginActivity.this, R.string.auth_data_error);
                            return;
                        }
                        MikaAuthorization.saveTokenType(LoginActivity.this, thirdAuthorizeResult.getTokenData().getBody().getTokenType());
                        MikaAuthorization.saveAccessToken(LoginActivity.this, thirdAuthorizeResult.getTokenData().getBody().getValue());
                    }
                    startMainActivity();
                } else {
                    ToastUtils.showToast(LoginActivity.this, R.string.auth_data_error);
                    return;
                }
                LoginActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<ThirdAuthorizeResultWrapper> response) {
                super.onRequestError(code, message, response);
                LoginActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * The login_type extra is "wx" here and "ali" in openAliRegisterPage, so BindPhoneActivity can
     * tell which login opened it. Both pages also receive the server's random key.
     */
    private void openWxRegisterPage(String randomKey) {
        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
        intent.putExtra("random_key", randomKey);
        intent.putExtra("login_type", "wx");
        // Both binding pages use the third-login request code. onActivityResult ignores the
        // request code and acts only on the result code.
        LoginActivity.this.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_THIRD_LOGIN);
    }

    private void openAliRegisterPage(String randomKey) {
        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
        intent.putExtra("random_key", randomKey);
        intent.putExtra("login_type", "ali");
        LoginActivity.this.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_THIRD_LOGIN);
    }

    /**
     * Finishes this activity as well as opening MainActivity, so back from the main screen does
     * not return to the login screen.
     */
    private void startMainActivity(){
        this.LOG.d("[Method:startMainActivity]");
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MainActivity.class);
        LoginActivity.this.startActivity(intent);
        LoginActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // The WeChat authorization is released before super.onDestroy, and only when one was
        // created.
        if (this.weChatAuthorization != null) {
            this.weChatAuthorization.onDestroy();
        }
        super.onDestroy();
    }
}
