/*
 * Retrofit callback that judges a response by the code in its body and reacts to failures with a
 * toast or a forced re-login. When a proxy callback is given, it takes over error detection, error
 * handling and request completion, and none of this class's logic runs. The static factories build
 * callbacks whose success handler does nothing, for requests whose result is ignored.
 */
package com.obvotix.customer.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obvotix.customer.authorise.MikaAuthorization;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGCallback;
import com.mn.tiger.utility.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LoginCallback<T extends Result> extends TGCallback<T> {
    /**
     * When non-null, hasError, onRequestError and onRequestOver are delegated here instead of
     * running locally.
     */
    private TGCallback<T> callbackProxy;

    public LoginCallback(Context context) {
        super(context);
    }

    public LoginCallback(Context context, TGCallback<T> callbackProxy) {
        this(context);
        this.callbackProxy = callbackProxy;
    }

    @Override
    public boolean hasError(Call<T> call, Response<T> response) {
        if (callbackProxy != null) {
            return callbackProxy.hasError(call, response);
        }

        // The body-code check comes first, so the base class check is reached only for body codes
        // 0 and 202.
        if (isResponseHasError(call, response)) {
            return true;
        }

        return super.hasError(call, response);
    }

    @Override
    public void onRequestError(int code, String message, Response<T> response) {
        if (callbackProxy != null) {
            callbackProxy.onRequestError(code, message, response);
        } else if (null != response) {
            // Branches are tried in order and at most one fires: with no body the HTTP status is
            // toasted, for example "Error 404 : Not Found", and body code 205 forces a re-login
            // ahead of every message check.
            if (response.body() == null) {
                ToastUtils.showToast(getContext(), "Error " + response.code() + " : " + response.message());
            } else if (response.body().code == 205) {
                MikaAuthorization.reLogin(this.getContext());
            } else if ((response.body().code == 500 || response.body().code == 600 || response.body().code == 607
                    || response.body().code == 1) && !TextUtils.isEmpty(response.body().msg)) {
                ToastUtils.showToast(this.getContext(), response.body().msg);
            } else if (response.body().result.equals("fail") && getContext() instanceof Activity) {
                ToastUtils.showToast(this.getContext(), response.body().msg);
            }
        }
    }

    @Override
    public void onRequestOver(Call<T> call) {
        // With a proxy, dismissing the loading dialog is left to the proxy; otherwise the base
        // completion runs before the dialog is closed.
        if (callbackProxy != null) {
            callbackProxy.onRequestOver(call);
        } else {
            super.onRequestOver(call);
            dismissLoadingBar();
        }
    }

    /**
     * Does nothing for non-activity contexts, such as the application context used by the
     * no-context factories.
     */
    protected void dismissLoadingBar() {
        if (getContext() instanceof TGActionBarActivity) {
            ((TGActionBarActivity) getContext()).dismissLoadingDialog();
        }
    }

    public static LoginCallback<Result> newVoidCallback(Context context) {
        // Errors still go through the routing above; only the success path is empty.
        return new LoginCallback<Result>(context) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {

            }
        };
    }

    public static LoginCallback<Result> newVoidCallback() {
        return new LoginCallback<Result>(TGApplicationProxy.getApplication()) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
            }
        };
    }

    public static <T extends Result> LoginCallback<T> newDefaultCallback(Class<T> clazz) {
        return new LoginCallback<T>(TGApplicationProxy.getApplication()) {
            @Override
            public void onRequestSuccess(Response<T> response, T data) {

            }
        };
    }

    public static <T extends Result> LoginCallback<T> newDefaultCallback(Context context, Class<T> clazz) {
        return new LoginCallback<T>(context) {
            @Override
            public void onRequestSuccess(Response<T> response, T data) {

            }
        };
    }

    /**
     * 某些代码错误，后台还是返回200，但是响应消息吗做了标
     */
    public static <T extends Result> boolean isResponseHasError(Call<T> call, Response<T> response) {
        // Only body codes 0 and 202 count as success, so code 0 returns false while 205 returns
        // true; a null response or null body is always an error.
        if (response == null || response.body() == null || TextUtils.isEmpty(response.body().code + "")
                || 600 == response.body().code || 500 == response.body().code) {
            return true;
        } else if (response.body().code == 0 || 202 == response.body().code) {
            return false;
        }
        return true;
    }
}
