// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.soloader.SoLoader;

/**
 * Starts Fresco. On the JVM host (Robolectric: Build.FINGERPRINT "robolectric") there are no native libraries,
 * so SoLoader runs in test mode, Fresco's native code is off and pictures are decoded plainly with
 * BitmapFactory (the host's BitmapFactory does not reuse pooled bitmaps, which Fresco's own decoder requires).
 */
public class FrescoUtils {
    public static void initialize(Context context) {
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            Fresco.initialize(context);
            return;
        }
        SoLoader.setInTestMode();
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
        builder.experiment().setNativeCodeDisabled(true);
        builder.setImageDecoder((encodedImage, length, qualityInfo, options) -> {
            Bitmap bitmap = BitmapFactory.decodeStream(encodedImage.getInputStream());
            return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), qualityInfo,
                    encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
        });
        Fresco.initialize(context, builder.build());
    }

    /** Fresco 1.13 decodes WebP through the platform's decoder here, so there is no library to load. */
    public static void loadWebpJNI(Context context) {
    }
}
