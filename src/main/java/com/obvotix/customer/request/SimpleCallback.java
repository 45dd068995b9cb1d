/*
 * Retrofit callback that treats any body code other than 0 or 202 as a failure and answers
 * failures with a toast or a forced re-login. An optional proxy callback, when set, takes over
 * error detection, error handling and completion. Its routing adds codes 701 and 601 to the
 * re-login cases, and for 701 it toasts the server message before logging in again. Factory
 * methods give callbacks with an empty success handler.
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

public abstract class SimpleCallback<T extends Result> extends TGCallback<T> {
    /**
     * When non-null, hasError, onRequestError and onRequestOver are delegated here and the local
     * logic is skipped.
     */
    private TGCallback<T> callbackProxy;

    public SimpleCallback(Context context) {
        super(context);
    }

    public SimpleCallback(Context context, TGCallback<T> callbackProxy) {
        this(context);
        this.callbackProxy = callbackProxy;
    }

    @Override
    public boolean hasError(Call<T> call, Response<T> response) {
        if (callbackProxy != null) {
            return callbackProxy.hasError(call, response);
        }

        // The body-code check runs before the base check, which is therefore consulted only when
        // the body code is 0 or 202.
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
            // Checked in order, one branch at most: a missing body toasts the HTTP status, for
            // example "Error 500 : Internal Server Error".
            if (response.body() == null) {
                ToastUtils.showToast(getContext(), "Error " + response.code() + " : " + response.message());
            } else if (response.body().code == 701) {
                if (!TextUtils.isEmpty(response.body().msg)) {
                    ToastUtils.showToast(getContext(), response.body().msg);
                }

                MikaAuthorization.reLogin(this.getContext());
            } else if (response.body().code == 205 || response.body().code == 601) {
                MikaAuthorization.reLogin(this.getContext());
            } else if ((response.body().code == 500 || response.body().code == 600 || response
                    .body().code == 607
                    || response.body().code == 1) && !TextUtils.isEmpty(response.body().msg)) {
                ToastUtils.showToast(this.getContext(), response.body().msg);
            } else if (response.body().result.equals("fail") && getContext() instanceof Activity) {
                ToastUtils.showToast(this.getContext(), response.body().msg);
            }
        }
    }

    @Override
    public void onRequestOver(Call<T> call) {
        // A proxy handles completion alone, so this object does not close the loading dialog in
        // that case.
        if (callbackProxy != null) {
            callbackProxy.onRequestOver(call);
        } else {
            super.onRequestOver(call);
            dismissLoadingBar();
        }
    }

    /**
     * Only a TGActionBarActivity context has a dialog to close; application-context callbacks skip
     * it.
     */
    protected void dismissLoadingBar() {
        if (getContext() instanceof TGActionBarActivity) {
            ((TGActionBarActivity) getContext()).dismissLoadingDialog();
        }
    }

    public static SimpleCallback<Result> newVoidCallback(Context context) {
        return new SimpleCallback<Result>(context) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {

            }
        };
    }

    public static SimpleCallback<Result> newVoidCallback() {
        // Uses the application context, so activity-only toasts and the loading dialog never apply
        // to this callback.
        return new SimpleCallback<Result>(TGApplicationProxy.getApplication()) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
            }
        };
    }

    public static <T extends Result> SimpleCallback<T> newDefaultCallback(Class<T> clazz) {
        return new SimpleCallback<T>(TGApplicationProxy.getApplication()) {
            @Override
            public void onRequestSuccess(Response<T> response, T data) {

            }
        };
    }

    public static <T extends Result> SimpleCallback<T> newDefaultCallback(Context context, Class<T> clazz) {
        return new SimpleCallback<T>(context) {
            @Override
            public void onRequestSuccess(Response<T> response, T data) {

            }
        };
    }

    /**
     * 某些代码错误，后台还是返回200，但是响应消息吗做了标
     */
    public static <T extends Result> boolean isResponseHasError(Call<T> call, Response<T> response) {
        // Example: code 0 or 202 returns false, code 701 returns true; a null response or body
        // always returns true.
        if (response == null || response.body() == null || TextUtils.isEmpty(response.body().code + "")
                || 600 == response.body().code || 500 == response.body().code) {
            return true;
        } else if (response.body().code == 0 || 202 == response.body().code) {
            return false;
        }
        return true;
    }
}
