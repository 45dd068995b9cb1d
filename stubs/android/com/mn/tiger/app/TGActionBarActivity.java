// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.app;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.SystemBarConfigs;
import com.mn.tiger.widget.TGBarButton;
import com.mn.tiger.widget.TGNavigationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base screen: a navigation bar (there right after onCreate, hidden until setNavigationBarVisible(true)) over a
 * panel that setContentView fills; a loading dialog made by initLoadingDialog(); Retrofit calls answered on the
 * main thread. Every open screen is known to TGApplicationProxy.
 */
public class TGActionBarActivity extends Activity {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TGNavigationBar navigationBar;
    private FrameLayout panelLayout;
    private SystemBarConfigs systemBarConfigs;
    private DialogFragment loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TGApplicationProxy.addActivity(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new TGNavigationBar(this);
        navigationBar.setVisibility(View.GONE);
        mainLayout.addView(navigationBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(this, 48)));
        panelLayout = new FrameLayout(this);
        mainLayout.addView(panelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(mainLayout);

        systemBarConfigs = new SystemBarConfigs(this);
        initSystemBarConfigs(systemBarConfigs);
        initNavigationResource(navigationBar);
        initPanelLayout(panelLayout);
    }

    @Override
    protected void onDestroy() {
        TGApplicationProxy.removeActivity(this);
        super.onDestroy();
    }

    protected void initSystemBarConfigs(SystemBarConfigs configs) {
    }

    /** By default the left button closes the screen. */
    protected void initNavigationResource(TGNavigationBar navigationBar) {
        navigationBar.getLeftNaviButton().setOnClickListener(v -> finish());
    }

    protected void initPanelLayout(FrameLayout panelLayout) {
    }

    /** The loading dialog, made when first shown; none by default. */
    protected DialogFragment initLoadingDialog() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        panelLayout.removeAllViews();
        getLayoutInflater().inflate(layoutResID, panelLayout, true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        panelLayout.removeAllViews();
        panelLayout.addView(view, params);
    }

    /** Runs the call in the background; the callback is called on the main thread. */
    public <T> void enqueue(Call<T> call, final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                mainHandler.post(() -> callback.onResponse(call, response));
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                mainHandler.post(() -> callback.onFailure(call, t));
            }
        });
    }

    /** Shows the loading dialog unless it is showing already (or the screen is going away). */
    public void showLoadingDialog() {
        if (loadingDialog != null || isFinishing() || isDestroyed() || getFragmentManager().isStateSaved()) {
            return;
        }
        loadingDialog = initLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.show(getFragmentManager(), "tiger_loading_dialog");
        }
    }

    /** Hides the loading dialog if it is showing. */
    public void dismissLoadingDialog() {
        DialogFragment dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && !isDestroyed()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public TGNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBarVisible(boolean visible) {
        navigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBarTitleText(String title) {
        navigationBar.setMiddleText(title);
    }

    public void showLeftBarButton(boolean show) {
        navigationBar.getLeftNaviButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public TGBarButton getLeftBarButton() {
        return navigationBar.getLeftNaviButton();
    }

    public TGBarButton getRightBarButton() {
        return navigationBar.getRightNaviButton();
    }

    public TextView getMiddleTextView() {
        return navigationBar.getMiddleTextView();
    }

    public SystemBarConfigs getSystemBarConfigs() {
        return systemBarConfigs;
    }

    /**
     * The code last given to setResult (0 if none). Activity.setResult is final, so the code is read where
     * Activity keeps it; on the JVM host (Robolectric) setResult is taken over by the host's shadow of Activity,
     * which keeps it instead.
     */
    protected int getResultCode() {
        try {
            if ("robolectric".equals(Build.FINGERPRINT)) {
                Object shadow = Activity.class.getField("__robo_data__").get(this);
                return (Integer) shadow.getClass().getMethod("getResultCode").invoke(shadow);
            }
            java.lang.reflect.Field field = Activity.class.getDeclaredField("mResultCode");
            field.setAccessible(true);
            return field.getInt(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
