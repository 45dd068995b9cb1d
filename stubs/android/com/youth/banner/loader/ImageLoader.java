// Stand-in for the banner library's image loader contract: the app's loader makes each page's
// ImageView and shows an image path (a URL or a res:// URI) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
