// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.utility;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in a named SharedPreferences file. Booleans are kept as their text, so read() gives them back too. */
public class Preferences {
    public static void save(Context context, String fileName, String key, String value) {
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static void save(Context context, String fileName, String key, boolean value) {
        save(context, fileName, key, String.valueOf(value));
    }

    public static String read(Context context, String fileName, String key, String defaultValue) {
        return prefs(context, fileName).getString(key, defaultValue);
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
