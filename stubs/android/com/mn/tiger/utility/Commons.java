// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.utility;

import android.content.Context;
import android.provider.Settings;

public class Commons {
    /** The device's id (Settings.Secure.ANDROID_ID). */
    public static String getLocalDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
