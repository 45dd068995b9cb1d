/*
 * Lazily builds one shared OkHttp client and one Retrofit instance, then hands out API proxies for
 * any service interface. Every request first gets the default device and app parameters appended,
 * then passes through body-level logging and an Authorization header step on the network. Cookies
 * are kept by CookiesManager's jar, and connection failures are retried.
 */
package com.obvotix.customer.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvotix.customer.app.CookiesManager;
import com.obvotix.customer.app.HttpLogger;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.misc.ServerUrls;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.GsonConverterFactory;
import com.mn.tiger.request.TGRetrofit;
import com.mn.tiger.utility.Commons;
import com.mn.tiger.utility.PackageUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Retrofit辅助类，创建网络网络API接口
 */
public class XTRetrofit extends TGRetrofit {

    /**
     * Created once and shared by all services; it must exist before RETROFIT is built, since
     * RETROFIT uses it.
     */
    private static OkHttpClient HTTP_CLIENT;

    /**
     * Built on first use from the API base URL, the shared client and a Gson converter.
     */
    private static Retrofit RETROFIT;


    public static <T> T getTargetService(Class<T> serviceClass) {
        // Double-checked locking on the class monitor: the unsynchronized check skips locking
        // after the first call, and the inner check keeps two racing threads from building twice.
        if (HTTP_CLIENT == null) {
            synchronized (XTRetrofit.class) {
                if (HTTP_CLIENT == null) {
                    HTTP_CLIENT = createHttpClient();
                }
            }
        }
        if (RETROFIT == null) {
            synchronized (XTRetrofit.class) {
                if (RETROFIT == null) {
                    RETROFIT = new Retrofit.Builder()
                            .baseUrl(ServerUrls.API_BASE_URL)
                            .client(HTTP_CLIENT)
                            // Gson可以自定义
                            .addConverterFactory(new GsonConverterFactory(new Gson()))
                            .build();
                }
            }
        }
        // Each call creates a new proxy from the shared instance.
        return RETROFIT.create(serviceClass);
    }

    protected static OkHttpClient createHttpClient() {
        // BODY level logs headers and full request and response bodies through HttpLogger.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run before network interceptors, and the network ones run in
        // the order added, so the logger records requests before the Authorization header is
        // added.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        final Request oldRequest = chain.request();
                        // Appends the default params to every request
                        Request newRequest = appendParams(oldRequest, getDefaultParams());
                        // The built-up request is discarded, so these headers are not applied
                        newRequest.newBuilder()
                                .addHeader("Cookie", "add cookies here")
                                .addHeader("Content-Type", "application/json; charset=UTF-8");
                        return chain.proceed(newRequest);
                    }
                })
                .addNetworkInterceptor(logInterceptor)
                .addNetworkInterceptor(new TokenHeaderInterceptor())
                .cookieJar(CookiesManager.getInstance())
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        return client;
    }

    /**
     * Reads the token on every request, so a token saved or cleared after login takes effect on
     * the next call.
     */
    public static class TokenHeaderInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            String tokenString = MikaAuthorization.getAccessToken(TGApplicationProxy.getApplication());
            // Without a token the request goes out unchanged.
            if (TextUtils.isEmpty(tokenString)) {
                Request oldRequest = chain.request();
                return chain.proceed(oldRequest);
            }

            Request oldRequest = chain.request();
            // The header combines the token type and the token with a space, e.g. "Bearer abc123";
            // header() replaces any Authorization header already present.
            tokenString = MikaAuthorization.getTokenType(TGApplicationProxy.getApplication()) + " " + tokenString;
            Request newRequest = oldRequest.newBuilder()
                    .header("Authorization", tokenString).build();
            return chain.proceed(newRequest);
        }
    }

    /**
     * A fresh map is built for each request, so the permission check and the values are read again
     * each time.
     */
    protected static HashMap<String, String> getDefaultParams() {
        HashMap<String, String> originalParams = new HashMap<>();
        Context context = TGApplicationProxy.getApplication();
        // Device ID and app version are added only when phone-state permission is granted;
        // otherwise the request carries neither key.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            String deviceId = Commons.getLocalDeviceID(context);
            originalParams.put("deviceId", deviceId);
            PackageInfo packageInfo = PackageUtils.getPackageInfoByName(context, context.getPackageName());
            originalParams.put("version", packageInfo.versionName);
        }
        // Channel comes from the manifest meta-data entry named "channel".
        originalParams.put("channel", PackageUtils.getMetaData(context, "channel"));
        originalParams.put("client_id", "YOUR_CLIENT_ID");
        originalParams.put("client_secret", "YOUR_CLIENT_SECRET");
        // Sends the Android release string, e.g. "13"; platform and both version codes are fixed
        // values.
        originalParams.put("phoneSystem", Build.VERSION.RELEASE);
        originalParams.put("platform", "android");
        originalParams.put("versionCode", String.valueOf(2));
        originalParams.put("curAppVersionCode", String.valueOf(2));
        return originalParams;
    }

    private static HashMap<String, String> getHeaderParams() {
        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("accessToken", MikaAuthorization.getAccessToken(TGApplicationProxy.getApplication()));
        return headerParams;
    }
}
