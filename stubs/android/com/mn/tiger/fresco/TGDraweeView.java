// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.fresco;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/** A Fresco SimpleDraweeView; getFrescoConfigs() collects what to show, display() shows it. */
public class TGDraweeView extends SimpleDraweeView {
    public TGDraweeView(Context context) {
        super(context);
    }

    public TGDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoConfigs getFrescoConfigs() {
        return new FrescoConfigs();
    }

    public class FrescoConfigs {
        private Uri uri;
        private Drawable placeHolder;
        private Integer placeHolderBackgroundColor;

        public FrescoConfigs resourceImage(int resId) {
            uri = UriUtil.getUriForResourceId(resId);
            return this;
        }

        /** A file path, bare or as a "file://" URI. */
        public FrescoConfigs localImage(String path) {
            uri = path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
            return this;
        }

        public FrescoConfigs placeHolder(Drawable drawable) {
            placeHolder = drawable;
            return this;
        }

        public FrescoConfigs placeHolderBackgroundColor(int color) {
            placeHolderBackgroundColor = color;
            return this;
        }

        public void display() {
            if (placeHolder != null) {
                getHierarchy().setPlaceholderImage(placeHolder);
            }
            if (placeHolderBackgroundColor != null) {
                getHierarchy().setBackgroundImage(new ColorDrawable(placeHolderBackgroundColor));
            }
            setImageURI(uri);
        }
    }
}
