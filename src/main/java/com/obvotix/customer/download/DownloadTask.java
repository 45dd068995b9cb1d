/*
 * Downloads a new APK and reports each stage to the caller's Handler with the MSG_TASK_* codes.
 * start reads cached version info from shared preferences, sets a progress handler on
 * ProgressXTRetrofit, sends MSG_TASK_START, enqueues the download of DOWN_LOAD_URL plus filePath
 * through the activity, and writes the body into app-private storage. setFilePath has to be called
 * before start, and installApk works only after MSG_TASK_WRITE_FILE_FINISHED, because it uses the
 * saveFile that the response callback sets.
 */
package com.obvotix.customer.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obvotix.customer.R;
import com.obvotix.customer.misc.ServerUrls;
import com.obvotix.customer.splash.data.AppVersionInfo;
import com.obvotix.customer.splash.service.SplashService;
import com.obvotix.customer.utils.SharedPreferencesUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.utility.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadTask {
    /**
     * Prefix of the saved file name, which is built as prefix_versionName_versionCode.apk; version
     * name "2.1" with code 21 gives mika_customer_2.1_21.apk.
     */
    private String APK_FILE_NAME = "mika_customer";
    private String filePath;
    private File saveFile;
    private Context context;
    private Handler updateHandler;

    /**
     * 初始化
     */
    public static final int MSG_TASK_START = 10;
    /**
     * 更新
     */
    public static final int MSG_TASK_UPDATE = 11;
    /**
     * 下载完成
     */
    public static final int MSG_TASK_DOWNLOAD_FINISHED = 12;
    /**
     * 写文件完成
     */
    public static final int MSG_TASK_WRITE_FILE_FINISHED = 13;
    /**
     * 下载取消
     */
    public static final int MSG_TASK_CANCELED = 14;
    /**
     * 下载失败
     */
    public static final int MSG_TASK_FAILED = 15;

    public DownloadTask(Context context, Handler updateHandler) {
        this.context = context;
        this.updateHandler = updateHandler;
    }

    public void start() {
        String versionInfoJson = SharedPreferencesUtils.getCommonValueOrDefault("versionInfo", null);

        // Without cached version info there is no file name to build, so start returns without
        // sending any message, not even MSG_TASK_START.
        if (TextUtils.isEmpty(versionInfoJson)) {
            return;
        }

        final AppVersionInfo info = new Gson().fromJson(versionInfoJson, AppVersionInfo.class);

        // The call is enqueued through the activity, so any other kind of context also makes start
        // return silently.
        if (!(context instanceof TGActionBarActivity)) {
            return;
        }
        final TGActionBarActivity activity = (TGActionBarActivity) context;

        // Set before the service and call are created so that this download's progress is reported
        // through this handler.
        ProgressXTRetrofit.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Percentage as a whole number: 512000 bytes read of 1024000 logs 50%.
                Log.e("onProgress", String.format("%d%% done\n", (100 * bytesRead) / contentLength));
                Log.e("done", "--->" + String.valueOf(done));
                // Sizes are sent in KiB: a contentLength of 2048000 gives a total of 2000, and
                // 1024000 bytes read gives a progress of 1000.
                sendUpdateInfo(contentLength / 1024, (int) bytesRead / 1024);

                // This marks the end of the transfer only; the caller must still wait for
                // MSG_TASK_WRITE_FILE_FINISHED before installing.
                if (done) {
                    updateHandler.sendEmptyMessage(MSG_TASK_DOWNLOAD_FINISHED);
                }
            }
        });

        updateHandler.sendEmptyMessage(MSG_TASK_START);
        SplashService service = ProgressXTRetrofit.getTargetService(SplashService.class);
        Call<ResponseBody> callHandler = service.downloadApk(ServerUrls.DOWN_LOAD_URL + filePath);
        activity.enqueue(callHandler, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A response without a body counts as a failure, and no file is created.
                    if (response.body() == null) {
                        updateHandler.sendEmptyMessage(MSG_TASK_FAILED);
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    // create file, in app-private storage so that other apps can't replace the package before it is installed

                    saveFile = new File(context.getFilesDir(), APK_FILE_NAME + "_" + info.getVersionName() + "_" + info.getVersionCode() + ".apk");

                    // A leftover file with the same version name and code is removed before the
                    // new one is written.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }

                    // Closing the buffered stream closes the body's stream as well.
                    try (BufferedInputStream bis = new BufferedInputStream(is);
                         FileOutputStream fos = new FileOutputStream(saveFile)) {
                        // Copies in 1 KiB chunks until read returns -1 at the end of the stream.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    }

                    // Sent only after both streams are closed, so the file is complete when the
                    // caller reacts.
                    updateHandler.sendEmptyMessage(MSG_TASK_WRITE_FILE_FINISHED);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Any read or write error is reported to the caller as MSG_TASK_FAILED.
                    updateHandler.sendEmptyMessage(MSG_TASK_FAILED);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures are reported the same way as an empty body or a write
                // error.
                updateHandler.sendEmptyMessage(MSG_TASK_FAILED);
            }
        });
    }

    /**
     * 推送下载信息
     */
    private void sendUpdateInfo(long total, int progress) {
        Message msg = new Message();
        msg.what = MSG_TASK_UPDATE;
        msg.arg1 = (int) total;
        msg.arg2 = progress;
        updateHandler.sendMessage(msg);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Needs the saveFile from a finished download by this same instance and shows a toast
     * otherwise. The content URI comes from the FileProvider authority, the read grant lets the
     * installer open it, and FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-activity
     * context.
     */
    public void installApk() {
        if (saveFile != null && saveFile.exists()) {
            Uri uri = FileProvider.getUriForFile(context, "com.evvorix.mika.fileprovider", saveFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, R.string.not_found_app_pacakge);
        }
    }
}
