// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * In a full-screen or translucent window the content is not resized when the soft keyboard shows. This shrinks
 * the activity's content view to the visible part of the window while the keyboard is up.
 */
public class AndroidBug5497Workaround {
    private final View content;
    private int lastUsableHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == lastUsableHeight) {
            return;
        }
        lastUsableHeight = usableHeight;
        int fullHeight = content.getRootView().getHeight();
        boolean keyboardShown = fullHeight - usableHeight > fullHeight / 4;
        content.getLayoutParams().height = keyboardShown ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
