// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.utility;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Status-bar settings of one activity; notifyConfigChanged() applies them to its window. */
public class SystemBarConfigs {
    public enum Mode {
        /** The content is not inset by the system bars. */
        NON_FIT_WINDOW
    }

    private final Activity activity;
    private boolean translucentStatusBar;
    private Integer statusBarColor;
    private Mode systemBarMode;
    private boolean statusBarVisible = true;

    public SystemBarConfigs(Activity activity) {
        this.activity = activity;
    }

    public SystemBarConfigs setTranslucentStatusBar(boolean translucent) {
        this.translucentStatusBar = translucent;
        return this;
    }

    public SystemBarConfigs setStatusBarColor(int color) {
        this.statusBarColor = color;
        return this;
    }

    public SystemBarConfigs setSystemBarMode(Mode mode) {
        this.systemBarMode = mode;
        return this;
    }

    public SystemBarConfigs setStatusBarVisible(boolean visible) {
        this.statusBarVisible = visible;
        return this;
    }

    public void notifyConfigChanged() {
        Window window = activity.getWindow();
        setFlag(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, translucentStatusBar);
        setFlag(window, WindowManager.LayoutParams.FLAG_FULLSCREEN, !statusBarVisible);
        if (statusBarColor != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        View content = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(systemBarMode != Mode.NON_FIT_WINDOW);
        }
    }

    private static void setFlag(Window window, int flag, boolean on) {
        if (on) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }
}
