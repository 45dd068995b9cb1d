/*
 * Builds a capture intent for the device's camera app, points its output at a given file and
 * starts it for a result. selectPicFromCamera and recordVideo each prepare an intent and pass it
 * to capture. capture creates any missing parent folders, takes the output Uri from getOutputUri,
 * and grants the camera app read and write access to that Uri. The getNew…FileName methods give
 * time-stamped names, so a caller can build the File before starting a capture.
 */
package com.obvotix.customer.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.obvotix.customer.BuildConfig;
import com.obvotix.customer.R;
import com.mn.tiger.utility.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo or records a video with the device's camera app into a given file; the result
 * comes back to the activity's onActivityResult under the given request code.
 */
public class PhotoCameraUtils {

    /**
     * The context is not used. The name is IMG_ plus a time stamp with millisecond precision, so
     * only calls made in the same millisecond share a name.
     */
    public static String getNewImgFileName(Context context) {
        return "IMG_" + timeStamp() + ".jpg";
    }

    public static String getNewVideoFileName(Context context) {
        return "VID_" + timeStamp() + ".mp4";
    }

    public static void selectPicFromCamera(Context context, File file, int requestCode) {
        capture(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), file, requestCode);
    }

    public static void recordVideo(Context context, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality of 1 asks the camera app for high-quality video rather than low (0).
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        capture(context, intent, file, requestCode);
    }

    private static void capture(Context context, Intent intent, File file, int requestCode) {
        // The folders are made here so the output path exists before the camera app writes to it.
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputUri(context, file));
        // The grant flags let the camera app write through the content Uri that FileProvider gives
        // from Android 7 on.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The context must be an Activity, since the result comes back to its onActivityResult.
        // Any other Context fails the cast. A device with no camera app gets a toast instead of a
        // crash.
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, R.string.camera_not_found);
        }
    }

    /**
     * From Android 7 a file is handed to another app through the app's FileProvider.
     */
    private static Uri getOutputUri(Context context, File file) {
        // Below Android 7 a plain file Uri is handed over. From 7 on, passing a file Uri to
        // another app throws, so a content Uri is used. Its authority must match the provider
        // declared in the manifest, and the file must lie in one of that provider's configured
        // paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", file);
    }

    private static String timeStamp() {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
