/*
 * Implements the app's login, registration, logout and verification-code flows on top of
 * TGAuthorization and keeps the resulting session in the "authorizer_data" preferences. A lazily
 * created singleton holds the login mode and third-party results between calls. Each network
 * method casts the passed Activity to TGActionBarActivity, builds a JSON or path request against
 * MikaService and enqueues it on that activity. Success handlers save the access token, token
 * type, refresh token, user id and fill-info flag through the static helpers, which
 * checkHasAuthorized, cleanAccount and reLogin later read or wipe.
 */
package com.obvotix.customer.authorise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.customer.R;
import com.obvotix.customer.app.CookiesManager;
import com.obvotix.customer.authorise.register.SignUpActivity;
import com.obvotix.customer.authorise.register.SignUpSuccessActivity;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.misc.ActivityRequestCode;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.request.LoginCallback;
import com.obvotix.customer.request.Result;
import com.obvotix.customer.request.SimpleCallback;
import com.obvotix.customer.request.XTRetrofit;
import com.obvotix.customer.widget.dialog.ConfirmDialog;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.ILogoutCallback;
import com.mn.tiger.authorize.IRegisterCallback;
import com.mn.tiger.authorize.TGAuthorization;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.thirdparty.wechat.WeChatAuthorizeResult;
import com.mn.tiger.utility.Preferences;
import com.mn.tiger.utility.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("unchecked")
public class MikaAuthorization extends TGAuthorization {
    public static final int AUTHORIZE_ERROR_WX_DATA = -100;
    /**
     * Account mode posts username and password; mobile mode posts mobile and SMS code.
     * authorizeType holds one of these two values.
     */
    public static final int AUTHORIZE_TYPE_ACCOUNT = 1;
    public static final int AUTHORIZE_TYPE_MOBILE = 2;

    public static final int AUTH_TYPE_NORMAL = 0;
    public static final int AUTH_TYPE_THIRD_WX = 1;
    public static final int AUTH_TYPE_THIRD_ALIPAY = 2;

    private static final Logger LOG = Logger.getLogger(MikaAuthorization.class);
    public static final Boolean LOCAL_LOGIN = false;

    /**
     * Set once by getSingleInstance; the constructor is private, so that method is the only way to
     * get an instance.
     */
    private static MikaAuthorization instance;

    /**
     * Both keys live in the "authorizer_data" preference file, alongside IS_FILL_INFO.
     */
    private static final String REFRESH_TOKEN_KEY = "refresh_token";
    private static final String TOKEN_TYPE_KEY = "token_type";

    // 是否填写基本资料
    private static final String IS_FILL_INFO = "is_fill_info";

    /**
     * Held only through the setters and getters below; no request in this class reads them.
     */
    protected ThirdAuthorizeResult thirdAuthorizeResult;
    protected WeChatAuthorizeResult weChatAuthorizeResult;

    // 登录方式
    private int authorizeType = AUTHORIZE_TYPE_ACCOUNT;

    private MikaAuthorization() {
    }

    /**
     * Double-checked locking: the unsynchronised null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MikaAuthorization getSingleInstance() {
        if (instance == null) {
            synchronized (MikaAuthorization.class) {
                if (instance == null) {
                    instance = new MikaAuthorization();
                }
            }
        }
        return instance;
    }

    /**
     * Posts key, thirdLoginType, mobile and code as one JSON object. On a non-null result it
     * stores the session and closes the activity with RESULT_CODE_THIRD_LOGIN_SUCCESS. On a null
     * result the loading dialog closes but the activity stays open. The activity must be a
     * TGActionBarActivity, or the cast throws.
     */
    public void loginByThird(Activity activity, String randomKey, String loginType, String phone, String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("key", randomKey);
        param.put("thirdLoginType", loginType);
        param.put("mobile", phone);
        param.put("code", code);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody body = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        ((TGActionBarActivity) activity).showLoadingDialog();

        Call<ThirdLoginData> call = XTRetrofit.getTargetService(MikaService.class).thirdLogin(body);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<ThirdLoginData>(activity) {
            @Override
            public void onRequestSuccess(Response<ThirdLoginData> response, ThirdLoginData result) {
                ((TGActionBarActivity) activity).dismissLoadingDialog();

                // Tokens and user id are stored only when an access token came back. The fill-info
                // flag is saved in either case.
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getAccessToken())) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setId(result.getUserId());

                        saveUserInfo(activity, userInfo);
                        saveAccessToken(activity, result.getAccessToken());
                        saveTokenType(activity, result.getTokenType());
                        // Skipping an empty refresh token leaves any previously stored refresh
                        // token in place rather than blanking it.
                        if (!TextUtils.isEmpty(result.getRefreshToken())) {
                            saveRefreshToken(activity, result.getRefreshToken());
                        }
                    }

                    saveIsFillUserInfo(activity, result.getIsFillInfo());

                    // The result code is set before finish so that the launching activity's
                    // onActivityResult receives it.
                    activity.setResult(ActivityResultCode.RESULT_CODE_THIRD_LOGIN_SUCCESS);
                    activity.finish();
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<ThirdLoginData> response) {
                super.onRequestError(errorCode, errorMsg, response);
                ((TGActionBarActivity) activity).dismissLoadingDialog();
            }
        });
    }

    /**
     * Reuses the base class's account and password fields. In mobile mode the password field
     * carries the SMS code, so callers must fill both fields and set authorizeType before
     * authorization starts.
     */
    @Override
    protected void executeAuthorize(Activity activity, IAuthorizeCallback callback) {

        ((TGActionBarActivity) activity).showLoadingDialog();

        Call<UserAuthorizeData> call;

        Map<String, Object> param = new HashMap<>();

        if (authorizeType == AUTHORIZE_TYPE_ACCOUNT) {
            param.put("username", this.account);
            param.put("password", this.password);
            JSONObject jsonObject = new JSONObject(param);
            RequestBody body = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            call = XTRetrofit.getTargetService(MikaService.class).loginByAccount(body);
        } else {
            param.put("mobile", this.account);
            param.put("code", this.password);
            JSONObject jsonObject = new JSONObject(param);
            RequestBody body = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

            call = XTRetrofit.getTargetService(MikaService.class).loginByMobile(body);
        }

        ((TGActionBarActivity) activity).enqueue(call, new LoginCallback<UserAuthorizeData>(activity) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData result) {
                LOG.i("[Method:executeAuthorize:onLoadSuccess]");
                // A null body ends the flow silently: nothing is saved and the callback is not
                // invoked.
                if (result == null) {
                    return;
                }

                if (!TextUtils.isEmpty(result.getAccessToken())) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setId(result.getUserId());

                    saveUserInfo(activity, userInfo);
                    saveAccessToken(activity, result.getAccessToken());
                    saveTokenType(activity, result.getTokenType());
                    if (!TextUtils.isEmpty(result.getRefreshToken())) {
                        saveRefreshToken(activity, result.getRefreshToken());
                    }
                }

                saveIsFillUserInfo(activity, result.getIsFillInfo());

                // The callback gets the raw response wrapped in a SampleAuthorizeResult.
                if (callback != null) {
                    SampleAuthorizeResult<UserAuthorizeData> authorizeResult = new SampleAuthorizeResult<>();
                    authorizeResult.setResult(result);
                    callback.onAuthorizeSuccess(authorizeResult);
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<UserAuthorizeData> response) {
                super.onRequestError(errorCode, errorMsg, response);
                // Code 601 shows the phone registration prompt in mobile mode only. Code 608 shows
                // the account registration prompt. Both cases return without calling
                // callback.onAuthorizeError.
                if (response.body().code == 601) {
                    // authorizeType is read when the error arrives, not when the request was sent,
                    // so changing it in between changes which prompt appears.
                    if (authorizeType == AUTHORIZE_TYPE_MOBILE) {
                        MikaAuthorization.showPhoneRegisterDialog(getContext(), account);
                    }
                    return;
                } else if (response.body().code == 608) {
                    MikaAuthorization.showAccountRegisterDialog(getContext());
                    return;
                }

                if (callback != null) {
                    LOG.i("[Method:onRequestError:login failed]");
                    // errorMsg is passed as both the message and the detail argument.
                    callback.onAuthorizeError(errorCode, errorMsg, errorMsg);
                }
            }
        });
    }

    /**
     * Null and empty input both store "", which is how cleanAccount blanks the refresh token.
     */
    public static void saveRefreshToken(Context context, String token) {
        if (!TextUtils.isEmpty(token))
            Preferences.save(context, "authorizer_data", REFRESH_TOKEN_KEY, token);
        else
            Preferences.save(context, "authorizer_data", REFRESH_TOKEN_KEY, "");
    }

    /**
     * Never returns null: a missing or null stored value comes back as "".
     */
    public static String getRefreshToken(Context context) {
        String token = Preferences.read(context, "authorizer_data", REFRESH_TOKEN_KEY, "");
        return !TextUtils.isEmpty(token) ? token : "";
    }

    public static void saveTokenType(Context context, String tokenType) {
        if (!TextUtils.isEmpty(tokenType))
            Preferences.save(context, "authorizer_data", TOKEN_TYPE_KEY, tokenType);
        else
            Preferences.save(context, "authorizer_data", TOKEN_TYPE_KEY, "");
    }

    public static String getTokenType(Context context) {
        String token = Preferences.read(context, "authorizer_data", TOKEN_TYPE_KEY, "");
        return !TextUtils.isEmpty(token) ? token : "";
    }

    /**
     * Sends an empty JSON body. Local session data is wiped on success, on a server error and on a
     * transport failure alike, so the user ends up logged out locally whatever the server did. On
     * success the callback fires before the wipe.
     */
    @Override
    protected void executeLogout(final Activity activity, final ILogoutCallback callback) {
        String jsonStr = "";
        RequestBody body = TGRequestBodyBuilder.buildApplicationJson(jsonStr);
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).logout(body);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<Result>(activity) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                if (callback != null) {
                    callback.onLogoutSuccess();
                }
                cleanAccount(activity);
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<Result> response) {
                super.onRequestError(errorCode, errorMsg, response);
                cleanAccount(activity);
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                super.onFailure(call, t);
                cleanAccount(activity);
            }
        });
    }

    /**
     * Ignores the account and password parameters and reads args[0] as the mobile and args[1] as
     * the verify code. Fewer than two args throws ArrayIndexOutOfBoundsException before any
     * request is sent.
     */
    @Override
    public void register(final Activity activity, String account, String password, final IRegisterCallback callback, final Object... args) {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", args[0]);
        param.put("verifyCode", args[1]);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody body = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        ((TGActionBarActivity) activity).showLoadingDialog();

        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).register(body);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData result) {
                if (result != null) {
                    LOG.i("[Method:register:onLoadSuccess]");
                    // String.valueOf lets a non-String mobile argument through. result.data is
                    // passed on as the "pwd" extra.
                    signUpSuccessActivity(activity, String.valueOf(args[0]), result.data);
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<UserAuthorizeData> response) {
                super.onRequestError(errorCode, errorMsg, response);
                if (callback != null) {
                    callback.onRegisterError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 成功页面
     */
    public static void signUpSuccessActivity(Context context, String mobile, String pwd) {
        // Acts only when context is an Activity. It then opens the success screen and finishes the
        // current one, so Back does not return to it. Any other context does nothing.
        Intent intent = new Intent();
        intent.setClass(context, SignUpSuccessActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pwd", pwd);
        if (context instanceof Activity) {
            Activity current = (Activity) context;
            current.startActivity(intent);
            current.finish();
        }
    }

    /**
     * Form-posts the code with method METHOD_VERIFICATE. Only a non-null result reaches the
     * callback, and errors are left to SimpleCallback's default handling.
     */
    public void verify(Activity activity, String code, IVerifyCallback callback) {
        ((TGActionBarActivity) activity).showLoadingDialog();

        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).verify(MikaService.METHOD_VERIFICATE, code);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<Result>(activity) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                if (result != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Requests an SMS code for the phone through the path-parameter endpoint. A non-null result is
     * handed to the callback.
     */
    public void getVerifyCode(Activity activity, String phone, IVerifyCallback callback) {
        ((TGActionBarActivity) activity).showLoadingDialog();
        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).getVerifyCode(phone);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData userAuthorizeData) {
                if (userAuthorizeData != null) {
                    callback.onSuccess(userAuthorizeData);
                }
            }
        });
    }

    /**
     * Sends the same request to the same endpoint as getVerifyCode.
     */
    public void getRegisterVerifyCode(Activity activity, String phone, IVerifyCallback callback) {
        ((TGActionBarActivity) activity).showLoadingDialog();
        Call<UserAuthorizeData> call = XTRetrofit.getTargetService(MikaService.class).getVerifyCode(phone);
        ((TGActionBarActivity) activity).enqueue(call, new SimpleCallback<UserAuthorizeData>(activity) {
            @Override
            public void onRequestSuccess(Response<UserAuthorizeData> response, UserAuthorizeData userAuthorizeData) {
                if (userAuthorizeData != null) {
                    callback.onSuccess(userAuthorizeData);
                }
            }
        });
    }

    /**
     * Casts whatever the base class stored, so it relies on saveUserInfo having been given a
     * UserInfo or null.
     */
    public static UserInfo getUserInfo(Context context) {
        return (UserInfo) TGAuthorization.getUserInfo(context);
    }

    public static void saveIsFillUserInfo(Context context, int isFillInfo) {
        // Any non-zero value counts as true; for example, 0 is stored as false and 2 as true.
        Preferences.save(context, "authorizer_data", IS_FILL_INFO, isFillInfo == 0 ? false : true);
    }

    public static boolean isFillUserInfo(Context context) {
        return true;
    }

    /**
     * Clears the refresh token, access token, user info, fill-info flag and cookies, leaving
     * checkHasAuthorized false afterwards.
     */
    public static void cleanAccount(Context context) {
        saveRefreshToken(context, null);
        saveAccessToken(context, null);
        saveUserInfo(context, null);
        saveIsFillUserInfo(context, 0);
        CookiesManager.getInstance().clearCookies();
    }

    @Override
    public boolean checkHasAuthorized(Context context) {
        UserInfo userInfo = getUserInfo(context);
        String token = getAccessToken(context);
        if (userInfo != null && !TextUtils.isEmpty(token)) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * Accepts lengths 6 to 16 inclusive. For example, "abcde" (5) toasts password_invalid and
     * returns false, while a 16-character password returns true.
     */
    public static boolean checkPasswordValid(Context context, String password) {
        if (password.length() >= 6 && password.length() <= 16) {
            return true;
        } else {
            ToastUtils.showToast(context, R.string.password_invalid);
            return false;
        }
    }

    /**
     * The TypeToken supplies the target type to Gson. Malformed JSON surfaces as Gson's parse
     * exception.
     */
    public UserAuthorizeData parseJson(String jsonString) {
        Gson gson = new Gson();
        Type jsonType = new TypeToken<UserAuthorizeData>() {
        }.getType();
        return gson.fromJson(jsonString, jsonType);
    }

    public int getAuthorizeType() {
        return authorizeType;
    }

    public void setAuthorizeType(int authorizeType) {
        this.authorizeType = authorizeType;
    }

    /**
     * Wipes the session, then finishes every activity through TGApplicationProxy before starting
     * MainActivity. The new activity starts only if context is an Activity.
     */
    public static void reLogin(Context context) {
        MikaAuthorization.cleanAccount(context);
        TGApplicationProxy.finishAllActivity();
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        if (context instanceof Activity) {
            Activity current = (Activity) context;
            current.startActivity(intent);
        }
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        if (context instanceof Activity) {
            Activity current = (Activity) context;
            current.startActivity(intent);
        }
    }

    /**
     * Same as the overload above, plus a "pageIndex" extra for MainActivity to read.
     */
    public static void startMainActivity(Context context, int index) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("pageIndex", index);
        if (context instanceof Activity) {
            Activity current = (Activity) context;
            current.startActivity(intent);
        }
    }

    public void setWeChatAuthorizeResult(WeChatAuthorizeResult weChatAuthorizeResult) {
        this.weChatAuthorizeResult = weChatAuthorizeResult;
    }

    public ThirdAuthorizeResult getThirdAuthorizeResult() {
        return thirdAuthorizeResult;
    }

    public void setThirdAuthorizeResult(ThirdAuthorizeResult thirdAuthorizeResult) {
        this.thirdAuthorizeResult = thirdAuthorizeResult;
    }

    /**
     * The confirm handler casts context to Activity, so a non-Activity context fails only when the
     * user confirms. SignUpActivity is started for a result with REQUEST_CODE_REGISTER.
     */
    public static void showAccountRegisterDialog(Context context) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDescription(context.getResources().getString(R.string.account_not_register));
        confirmDialog.OnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {

            @Override
            public void onConfirmClick() {
                confirmDialog.dismiss();
                Intent intent = new Intent(context, SignUpActivity.class);
                ((Activity) context).startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_REGISTER);
                ((Activity) context).overridePendingTransition(R.anim.tiger_anim_enter, R.anim.tiger_anim_exit);
            }

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Shown after code 601 in mobile login. It prefills SignUpActivity with the phone number
     * through the "mobile" extra and uses the register request code.
     */
    public static void showPhoneRegisterDialog(Context context, String mobile) {
        // Unlike the account prompt, this one passes the number on so the sign-up screen starts
        // with it filled in.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDescription(context.getResources().getString(R.string.mobile_not_register));
        confirmDialog.OnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {

            @Override
            public void onConfirmClick() {
                confirmDialog.dismiss();
                Intent intent = new Intent(context, SignUpActivity.class);
                intent.putExtra("mobile", mobile);
                ((Activity) context).startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_REGISTER);
                ((Activity) context).overridePendingTransition(R.anim.tiger_anim_enter, R.anim.tiger_anim_exit);
            }

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
}
