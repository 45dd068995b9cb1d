/*
 * Common base for the app's screens. It locks portrait orientation, applies theme, status bar and
 * navigation bar styling, and offers toast helpers. It gathers ActivityResultData returned by
 * child screens into one builder and hands the merged data to its own caller on finish. It also
 * runs the update flow: checkUpdate compares cached version info with the running version and
 * shows a dialog. Confirming passes through the install-source and storage permission checks to
 * showDownloadDialog. A DownloadTask then reports to updateHandler, which drives the progress
 * dialog and finally installs the APK.
 */
package com.obvotix.customer.app;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.download.DownloadTask;
import com.obvotix.customer.home.data.VerifyCodeInfo;
import com.obvotix.customer.home.data.VerifyCodeInfoWrapper;
import com.obvotix.customer.misc.ActivityRequestCode;
import com.obvotix.customer.misc.ActivityResultCode;
import com.obvotix.customer.misc.ActivityResultData;
import com.obvotix.customer.splash.data.AppVersionInfo;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.obvotix.customer.widget.dialog.CommonProgressDialog;
import com.obvotix.customer.widget.dialog.LoadingAnimationDialog;
import com.obvotix.customer.widget.dialog.TipsDialog;
import com.obvotix.customer.widget.dialog.UpdateAppDialog;
import com.mn.tiger.AndroidBug5497Workaround;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.log.Logger;
import com.mn.tiger.system.AppConfigs;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.SystemBarConfigs;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.TGNavigationBar;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.List;

public class BaseActivity extends TGActionBarActivity {
    private final Logger LOG = Logger.getLogger(BaseActivity.class);

    /**
     * Created lazily by getResultDataBuilder; while it is null no child data has been collected,
     * and finish leaves the result untouched.
     */
    private ActivityResultData.Builder resultDataBuilder;

    /**
     * Built and configured in showDownloadDialog before the DownloadTask that posts to
     * updateHandler is started; that handler shows and dismisses it.
     */
    private CommonProgressDialog pBar;
    private DownloadTask downloadTask;
    /**
     * Version info parsed from the cached JSON in checkUpdate, then read by the update dialog and
     * the download step.
     */
    protected AppVersionInfo info;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this activity, the UI
     * thread, so DownloadTask's messages can touch the dialogs.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadTask.MSG_TASK_START:
                    pBar.show();
                    break;
                case DownloadTask.MSG_TASK_UPDATE:
                    // arg2 is divided by arg1 as a float: arg2 = 512 and arg1 = 2048 give 0.25 and
                    // a bar at 25. An arg1 of 0 yields NaN or Infinity here rather than an
                    // exception.
                    float n = (float) msg.arg2 / msg.arg1;
                    int percent = (int) (100 * n);
                    pBar.setProgress(percent);
                    break;
                case DownloadTask.MSG_TASK_DOWNLOAD_FINISHED:
                    // Downloading is done but the file is still being written, so a loading dialog
                    // covers that gap until the write-finished message.
                    pBar.dismiss();
                    showLoadingDialog();
                    LOG.d("file download finished............");
                    break;
                case DownloadTask.MSG_TASK_WRITE_FILE_FINISHED: {
                    dismissLoadingDialog();
                    LOG.d("file write finished............");
                    if (downloadTask != null) {
                        // Installation waits for the write step so the APK on disk is complete;
                        // the null check covers a message arriving with no task recorded.
                        downloadTask.installApk();
                    }
                    break;
                }
                case DownloadTask.MSG_TASK_CANCELED:
                    pBar.dismiss();
                    break;
                case DownloadTask.MSG_TASK_FAILED:
                    ToastUtils.showToast(BaseActivity.this, "更新失败！");
                    pBar.dismiss();
                    break;
            }
        }
    };
    public boolean wasBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTheme(R.style.Theme);
        setNavigationBarVisible(true);
    }

    @Override
    protected void initSystemBarConfigs(SystemBarConfigs configs) {
        super.initSystemBarConfigs(configs);
        // Status bar settings: translucent flag on, colour 0xffcccccc, NON_FIT_WINDOW mode,
        // visible.
        configs.setTranslucentStatusBar(true)
                .setStatusBarColor(0xffcccccc)
                .setSystemBarMode(SystemBarConfigs.Mode.NON_FIT_WINDOW)
                .setStatusBarVisible(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSystemBarConfigs().notifyConfigChanged();
    }

    @Override
    protected void initNavigationResource(TGNavigationBar navigationBar) {
        navigationBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The dimension is in pixels, while TextView.setTextSize(float) takes sp, so it is
        // converted first; the right button's 15 below is already sp.
        navigationBar.getMiddleTextView().setTextSize(
                DisplayUtils.px2sp(this, getResources().getDimensionPixelSize(R.dimen.text_size_34pt)));
        navigationBar.getMiddleTextView().setTextColor(getResources().getColor(R.color.color_val_333333));

        navigationBar.getRightNaviButton().setTextColor(getResources().getColor(R.color.color_val_4a4a4a));
        navigationBar.getRightNaviButton().setTextSize(15);

        navigationBar.getLeftNaviButton().setImageResource(R.drawable.back_btn_selector);
        navigationBar.getLeftNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showToast(int textResId) {
        ToastUtils.showToast(this, textResId);
    }

    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the install-source settings screen retries the download. A
        // result carrying ActivityResultData, from any request, is merged into this screen's
        // builder.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_INSTALL_PERMISS_CODE) {
            tryDownloadApk(this);
        } else if (resultCode == ActivityResultCode.RESULT_CODE_ACTIVITY_RESULT_DATA) {
            if (data != null) {
                ActivityResultData resultData = getActivityResultData(data);
                if (resultData != null) {
                    getResultDataBuilder().append(resultData);
                }
            }
        }
    }

    /**
     * Reads and casts the activity_result_data extra. It returns null for a null intent or a
     * missing extra; a value of another type would throw ClassCastException.
     */
    protected static ActivityResultData getActivityResultData(Intent data) {
        if (data != null) {
            Serializable serializable = data.getSerializableExtra("activity_result_data");
            return serializable != null ? (ActivityResultData) serializable : null;
        }
        return null;
    }

    @Override
    public void finish() {
        if (resultDataBuilder != null) {
            ActivityResultData resultData = resultDataBuilder.build();
            // Data is forwarded only when something was appended and getResultCode() is the data
            // code or RESULT_CANCELED; any other code is kept and the clash is logged.
            if (!resultData.isEmpty()) {
                int resultCode = getResultCode();
                if (resultCode == ActivityResultCode.RESULT_CODE_ACTIVITY_RESULT_DATA || resultCode == RESULT_CANCELED) {
                    Intent data = new Intent();
                    data.putExtra("activity_result_data", resultData);
                    // setResult must run before super.finish so the caller receives this data
                    // intent.
                    setResult(ActivityResultCode.RESULT_CODE_ACTIVITY_RESULT_DATA, data);
                } else {
                    Log.e(getClass().getSimpleName(), "[Method:finish] the ActivityResultData is not null, but the resultCode has been " +
                            "set with value " + resultCode);
                }

            }
        }
        super.finish();
    }

    @Override
    protected DialogFragment initLoadingDialog() {
        DialogFragment dialog = new LoadingAnimationDialog();
        return dialog;
    }

    /**
     * use getResultDataBuilder() to append ActivityResultData, and the final result will be set as the other Activity's
     * result when this Activity is finished. the ActivityResultData will be added to the Intent's extras
     */
    public ActivityResultData.Builder getResultDataBuilder() {
        // Lazily creates the shared builder; onActivityResult also goes through here, so data from
        // children and from this screen land in one object.
        if (resultDataBuilder == null) {
            resultDataBuilder = new ActivityResultData.Builder();
        }

        return resultDataBuilder;
    }

    public VerifyCodeInfo getVeriyCodeInfo(String result) {
        // A null JSON string gives a null wrapper and a null result, while malformed JSON throws
        // from Gson.
        VerifyCodeInfoWrapper wrapper = new Gson().fromJson(result, VerifyCodeInfoWrapper.class);
        if (wrapper != null) {
            return wrapper.getVerifyCodeInfo();
        }

        return null;
    }

    private boolean isApplicationBroughtToBackground(){
        // Asks only for the top running task; the app counts as in the background when that task's
        // top activity belongs to another package.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        // A visible frame whose bottom sits more than 100 px above the root view's
                        // height is taken as the soft keyboard showing. main then scrolls by how
                        // far scroll's bottom edge lies below the visible area. Example: visible
                        // bottom 1100, scroll at y 900 with height 400 gives 1300 - 1100 = 200.
                        if (main.getRootView().getHeight() - rect.bottom > 100) {
                            int[] location = new int[2];
                            scroll.getLocationOnScreen(location);
                            int scrollHeight = (location[1] + scroll
                                    .getHeight()) - rect.bottom;

                            main.scrollTo(0, scrollHeight);
                        } else {
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }

    @Override
    protected void initPanelLayout(FrameLayout panelLayout) {
        // Applies the AndroidBug5497Workaround helper to this activity, without calling
        // super.initPanelLayout.
        AndroidBug5497Workaround.assistActivity(BaseActivity.this);
    }

    private void toInstallPermissionSettingIntent() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // Opens this package's install-unknown-apps setting, and onActivityResult handles the
        // return under REQUEST_CODE_INSTALL_PERMISS_CODE. The action exists only from API 26,
        // hence the version check at the caller.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_INSTALL_PERMISS_CODE);
    }

    public boolean checkInstallPermission() {
        boolean haveInstallPermission = true;
        // Below API 26 there is no per-app install permission to query, so the method reports
        // true.
        if (Build.VERSION.SDK_INT >= 26) {
            //android O版本先判断一下
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
        }
        return haveInstallPermission;
    }

    public void showPermissionConfirmDialog() {
        final TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setButtonText("确定");
        tipsDialog.setTips("需要打开允许来自此来源，请去设置中开启此权限");
        tipsDialog.setTitle("安装权限");
        tipsDialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {

            @Override
            public void onConfirmClick() {
                tipsDialog.dismiss();
                if (Build.VERSION.SDK_INT >= 26) {
                    toInstallPermissionSettingIntent();
                }

            }
        });
        tipsDialog.show();
    }

    public void checkUpdate(final Context ctx) {
        // A user who chose to update later is not asked again while the MikaApplication instance
        // keeps that flag.
        if (TGApplicationProxy.getApplication() instanceof MikaApplication) {
            MikaApplication mikaApplication = (MikaApplication) TGApplicationProxy.getApplication();
            if (mikaApplication.isUpdateLater()) {
                return;
            }
        }
        // Without cached version JSON there is nothing to compare, so no dialog appears.
        String infoStr = SharedPreferencesUtils.getCommonValueOrDefault("versionInfo", null);
        if (TextUtils.isEmpty(infoStr)) {
            return;
        }

        info = new Gson().<AppVersionInfo>fromJson(infoStr, AppVersionInfo.class);
        // A cached versionCode newer than the running one prompts the update: cached 23 against 22
        // shows the dialog, while 22 against 22 does not.
        if (info.getVersionCode() > AppConfigs.appVersionCode) {
            showUpdateDialog(ctx);
        }
    }

    private void showUpdateDialog(final Context ctx) {
        if (info == null) {
            ToastUtils.showToast(BaseActivity.this, R.string.data_error);
            return;
        }
        final UpdateAppDialog dialog=new UpdateAppDialog(ctx,info);
        dialog.OnDialogClickListener(new UpdateAppDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Without install permission the user is sent to settings first; onActivityResult
                // then calls tryDownloadApk with this activity as context.
                if (checkInstallPermission()) {
                    tryDownloadApk(ctx);
                } else {
                    showPermissionConfirmDialog();
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                // Cancel marks the update as postponed for checkUpdate. When isForce is 1 it also
                // sets result code 1103, finishes the screen and ends the process with
                // System.exit.
                if (TGApplicationProxy.getApplication() instanceof MikaApplication) {
                    ((MikaApplication) TGApplicationProxy.getApplication()).setUpdateLater(true);
                }
                if (info.getIsForce() == 1) {
                    BaseActivity.this.setResult(1103);
                    BaseActivity.this.finish();
                    System.exit(0);
                }
            }
        });
        dialog.show();
    }

    private void tryDownloadApk(final Context ctx) {
        // Storage read and write permissions are requested first. If granted, the download dialog
        // runs; if denied, the app's details settings page opens with a toast.
        AndPermission.with(BaseActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDownloadDialog(ctx);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(BaseActivity.this, "没有权限保存apk，无法更新", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }


    /**
     * 显示下载对话框
     */
    protected void showDownloadDialog(Context context) {
        // The bar runs from 0 to 100, matching the percent updateHandler computes, and cannot be
        // dismissed by touch or back.
        pBar = new CommonProgressDialog(context);
        pBar.setCanceledOnTouchOutside(false);
        pBar.setIndeterminate(false);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setMax(100);
        pBar.setCancelable(false);
        // With an empty download URL nothing starts, and the configured bar is never shown, since
        // only MSG_TASK_START shows it.
        if (TextUtils.isEmpty(info.getDownloadUrl())) {
            return;
        }
        downloadTask = new DownloadTask(context, updateHandler);
        downloadTask.setFilePath(info.getDownloadUrl());
        downloadTask.start();
    }
}
