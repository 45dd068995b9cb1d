/*
 * Reads and writes app-wide values in one private SharedPreferences file named by SHAREPRE_KEY.
 * saveCommonData stores primitives, strings and string sets natively and any other Serializable as
 * Gson JSON text. getCommonValueOrDefault returns a stored value as is, while getCommonObject
 * parses such JSON text back into a class. The last-account methods and clearKey use the same
 * file, so all keys share one namespace.
 */
package com.obvotix.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mn.tiger.app.TGApplicationProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 保存公共的数据类
 */
public class SharedPreferencesUtils {

    public static final String CURRENT_CITY_KEY = "current_city"; //当前的城市

    public static final String VERSION_INFO = "versionInfo"; //软件的版本信息

    public static final String PHONE_HISTORY = "phone_history";  //拨号的历史记录

    private static final String SHAREPRE_KEY = "sharepre_key";

    private SharedPreferencesUtils() {
    }

    /**
     * 保存数据
     *
     * @param dataMap 需要保存的数据map
     */
    public static void saveCommonData(Map<String, Object> dataMap) {
        SharedPreferences preference = TGApplicationProxy.getApplication().getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // A null or empty map writes nothing, though commit still runs.
        if (dataMap != null && !dataMap.isEmpty()) {
            for (String key : dataMap.keySet()) {
                Object obj = dataMap.get(key);
                // Order matters: String, Integer and sets are also Serializable, so these checks
                // must come first or such values would be stored as JSON. Non-null values of any
                // other type are skipped.
                if (obj instanceof Integer) {
                    editor.putInt(key, (int) obj);
                } else if (obj instanceof String) {
                    editor.putString(key, (String) obj);
                } else if (obj instanceof Boolean) {
                    editor.putBoolean(key, (boolean) obj);
                } else if (obj instanceof Float) {
                    editor.putFloat(key, (float) obj);
                } else if (obj instanceof Long) {
                    editor.putLong(key, (long) obj);
                } else if (obj instanceof Set) {
                    editor.putStringSet(key, (Set<String>) obj);
                } else if (obj instanceof Serializable) {
                    String objStr = new Gson().toJson(obj);
                    editor.putString(key, objStr);
                }

                if (obj == null) {
                    // Putting null removes the key from the file.
                    editor.putString(key, null);
                }
            }
        }

        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    /**
     * 保存数据
     *
     * @param key   需要保存的key
     * @param value 需要保存的值
     */
    public static void saveCommonData(String key, Object value) {
        // Wraps the single pair so both overloads share the same type dispatch.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(key, value);
        saveCommonData(dataMap);
    }


    /**
     * 获取公共保存的数据
     */
    public static <T> T getCommonValueOrDefault(String key, T defaultVal) {
        if (key == null || "".equals(key)) {
            return defaultVal;
        }

        SharedPreferences preference = TGApplicationProxy.getApplication().getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
        Map<String, ?> map = preference.getAll();
        // Missing keys give defaultVal; a key holding an empty string is present and returns "".
        if (map == null || map.isEmpty() || !map.containsKey(key)) {
            return defaultVal;
        }

        Object obj = map.get(key);

        // The cast is unchecked, so a stored type that differs from T fails with
        // ClassCastException only where the caller uses the result. Objects saved as JSON come
        // back here as their String.
        return (T) obj;
    }


    /**
     * 获取公共保存的数据
     */
    public static <T> T getCommonObject(String key, Class<T> className, T defaultVal) {
        if (key == null || "".equals(key)) {
            return defaultVal;
        }
        SharedPreferences preference = TGApplicationProxy.getApplication().getSharedPreferences(SHAREPRE_KEY, Context.MODE_PRIVATE);
        Map<String, ?> map = preference.getAll();
        if (map == null || map.isEmpty() || !map.containsKey(key)) {
            return defaultVal;
        }

        Object obj = map.get(key);
        // Only string entries are parsed; a key holding a number, boolean or set returns
        // defaultVal.
        if (obj instanceof String) {
            String objStr = (String) obj;
            return new Gson().fromJson(objStr, className);
        }
        return defaultVal;
    }


    /**
     * 保存上次登录的用户名
     */
    public static void saveLastAccount(String lastAccountName) {
        SharedPreferences preference = TGApplicationProxy.getApplication().getSharedPreferences(
                SHAREPRE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        // Stored under the literal key "lastAccount" in the shared file, so
        // getCommonValueOrDefault can read it too.
        editor.putString("lastAccount", lastAccountName);
        editor.commit();
    }

    /**
     * 取得上次登录的用户名
     */
    public static String getLastAccount() {
        SharedPreferences preference = TGApplicationProxy.getApplication().getSharedPreferences(
                SHAREPRE_KEY, Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved.
        return preference.getString("lastAccount", "");
    }


    public static void clearKey(String key) {
        Map<String, Object> dataMap = new HashMap<>();
        // Stores an empty string rather than removing the key, so later reads see "" instead of
        // their default.
        dataMap.put(key, "");
        saveCommonData(dataMap);
    }

}
