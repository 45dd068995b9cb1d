// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.thirdparty.wechat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mn.tiger.authorize.IAuthorizeCallback;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat sign-in. The WeChat app, which would let the user agree and hand back a sign-in code, can't run here:
 * by default every authorization answers cancelled. Only a test may set, with {@link #setNextAuthorizationCode},
 * the code that the user's consent would give to the next authorization. That code is then exchanged, as with
 * WeChat, for the access token and openid at the OAuth server's "sns/oauth2/access_token"
 * (base URL, ending in "/": system property "wechat.api.url", default WeChat's own), and the result or error is answered.
 * Answers come on the main thread; none after onDestroy().
 */
public class WeChatAuthorization {
    private static String nextAuthorizationCode;

    private final String appId;
    private final String appSecret;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAuthorizeCallback callback;

    /** The state would travel to WeChat and back with the code; with no WeChat app there is nothing to check. */
    public WeChatAuthorization(String appId, String appSecret, String state) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /** For tests only: the next authorization gets this code, as if the user agreed in WeChat. */
    public static synchronized void setNextAuthorizationCode(String code) {
        nextAuthorizationCode = code;
    }

    private static synchronized String takeAuthorizationCode() {
        String code = nextAuthorizationCode;
        nextAuthorizationCode = null;
        return code;
    }

    public void authorize(Activity activity, IAuthorizeCallback callback) {
        this.callback = callback;
        final String code = takeAuthorizationCode();
        if (code == null) {
            mainHandler.post(() -> {
                if (this.callback != null) {
                    this.callback.onAuthorizeCancel();
                }
            });
            return;
        }
        new Thread(() -> exchange(code), "WeChatAuthorization").start();
    }

    public void onDestroy() {
        callback = null;
    }

    private void exchange(String code) {
        HttpUrl url = HttpUrl.get(System.getProperty("wechat.api.url", "https://api.weixin.qq.com/"))
                .newBuilder("sns/oauth2/access_token")
                .addQueryParameter("appid", appId)
                .addQueryParameter("secret", appSecret)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (!response.isSuccessful() || json == null || json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                String message = json != null && json.has("errmsg") ? json.get("errmsg").getAsString() : response.message();
                answerError(json != null && json.has("errcode") ? json.get("errcode").getAsInt() : response.code(), message);
                return;
            }
            final WeChatAuthorizeResult result = new Gson().fromJson(json, WeChatAuthorizeResult.class);
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onAuthorizeSuccess(result);
                }
            });
        } catch (IOException | RuntimeException e) {
            answerError(-1, String.valueOf(e.getMessage()));
        }
    }

    private void answerError(final int code, final String message) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onAuthorizeError(code, message, message);
            }
        });
    }
}
