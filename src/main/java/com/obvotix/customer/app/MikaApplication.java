package com.obvotix.customer.app;

import android.app.Application;
import android.content.Context;

import com.mn.tiger.fresco.FrescoUtils;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.authorise.UserInfo;

/**
 * The application: images are set up before any screen shows one, and "update later" is kept
 * for the run.
 */
public class MikaApplication extends Application {
    private boolean updateLater;

    @Override
    public void onCreate() {
        super.onCreate();
        FrescoUtils.initialize(this);
    }

    public boolean isUpdateLater() {
        return updateLater;
    }

    public void setUpdateLater(boolean updateLater) {
        this.updateLater = updateLater;
    }

    public static UserInfo getUserInfo(Context context) {
        return MikaAuthorization.getUserInfo(context);
    }
}
