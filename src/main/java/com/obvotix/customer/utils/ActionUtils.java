/*
 * Opens app pages from action strings. openPage parses the string as a URI and rejects any scheme
 * other than "android" with a data-error toast. It passes URIs whose host is "activity" to
 * openActivity, which starts a VIEW intent for the whole URI; any other host does nothing.
 */
package com.obvotix.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obvotix.customer.R;
import com.mn.tiger.utility.ToastUtils;

/**
 * Action工具类
 */

public class ActionUtils {
    static String url="android://activity/addinfoactivity";
    public static void openPage(final Context mContext, String action) {
        Uri uri = Uri.parse(action);
        String scheme = uri.getScheme();
        if (!"android".equalsIgnoreCase(scheme)) {
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.data_error));
            return;
        }

        String host = uri.getHost();
        if ("activity".equalsIgnoreCase(host)) {
            openActivity(mContext, uri);
        }
    }

    public static void openActivity(final Context mContext, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // An optional pageIndex query parameter is sent on as an int extra, so "...?pageIndex=2"
        // puts 2 under "pageIndex". A value that is not a number makes parseInt throw.
        if (!TextUtils.isEmpty(uri.getQueryParameter("pageIndex"))) {
            int pageIndex = Integer.parseInt(uri.getQueryParameter("pageIndex"));
            intent.putExtra("pageIndex", pageIndex);
        }
        mContext.startActivity(intent);
    }
}
