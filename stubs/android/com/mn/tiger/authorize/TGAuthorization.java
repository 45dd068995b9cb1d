// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.authorize;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.mn.tiger.utility.Preferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base of the app's authorizer. The access token and the user info are kept in the "authorizer_data"
 * preferences file; the user info is Java-serialized, so getUserInfo gives back the app's own class. While the
 * application lives, getUserInfo returns the same object each time (callers change it in place, then save it).
 */
public abstract class TGAuthorization {
    private static final String FILE = "authorizer_data";
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String USER_INFO_KEY = "user_info";

    private static Context userInfoOwner;
    private static Object userInfo;

    protected String account;
    protected String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void authorize(Activity activity, IAuthorizeCallback callback) {
        executeAuthorize(activity, callback);
    }

    public void logout(Activity activity, ILogoutCallback callback) {
        executeLogout(activity, callback);
    }

    protected abstract void executeAuthorize(Activity activity, IAuthorizeCallback callback);

    protected abstract void executeLogout(Activity activity, ILogoutCallback callback);

    public abstract void register(Activity activity, String account, String password, IRegisterCallback callback,
                                  Object... args);

    public abstract boolean checkHasAuthorized(Context context);

    /** Null when none is stored. */
    public static String getAccessToken(Context context) {
        return Preferences.read(context, FILE, ACCESS_TOKEN_KEY, null);
    }

    public static void saveAccessToken(Context context, String accessToken) {
        Preferences.save(context, FILE, ACCESS_TOKEN_KEY, accessToken);
    }

    /** The saved user info, or null. */
    public static synchronized Object getUserInfo(Context context) {
        Context owner = context.getApplicationContext();
        if (owner != userInfoOwner) {
            userInfoOwner = owner;
            userInfo = read(Preferences.read(context, FILE, USER_INFO_KEY, null));
        }
        return userInfo;
    }

    /** Saves (or, with null, clears) the user info. */
    public static synchronized void saveUserInfo(Context context, Serializable info) {
        userInfoOwner = context.getApplicationContext();
        userInfo = info;
        Preferences.save(context, FILE, USER_INFO_KEY, info == null ? null : write(info));
    }

    private static String write(Serializable info) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(info);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException("user info can't be stored", e);
        }
    }

    private static Object read(String text) {
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
