// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.system;

import android.app.Application;
import android.content.pm.PackageManager;

import com.mn.tiger.app.TGApplicationProxy;

public class AppConfigs {
    /** The installed versionCode, read from the package info when the app first touches this class. */
    public static int appVersionCode = readVersionCode();

    private static int readVersionCode() {
        Application application = TGApplicationProxy.getApplication();
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
