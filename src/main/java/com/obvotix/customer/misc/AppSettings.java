/*
 * Holds fixed folder paths for the app's media, all under one "customer" root.
 */
package com.obvotix.customer.misc;

import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps its pictures and videos in.
 */
public class AppSettings {
    /**
     * Computed once when the class loads; for example, IMAGE_FOLDER becomes the external storage
     * path followed by /customer/image.
     */
    private static final String ROOT_FOLDER = Environment.getExternalStorageDirectory() + File.separator + "customer";

    public static final String IMAGE_FOLDER = ROOT_FOLDER + File.separator + "image";

    public static final String VIDEO_FOLDER = ROOT_FOLDER + File.separator + "video";

    public static final String CACHE_IMAGE_FOLDER = ROOT_FOLDER + File.separator + "cache";
}
