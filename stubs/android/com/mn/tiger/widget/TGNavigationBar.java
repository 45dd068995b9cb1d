// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mn.tiger.utility.DisplayUtils;

/** The title bar over a screen: a left (back) button, a middle text and a right button (hidden until enabled). */
public class TGNavigationBar extends RelativeLayout {
    private final TGBarButton leftButton;
    private final TextView middleText;
    private final TGBarButton rightButton;

    public TGNavigationBar(Context context) {
        super(context);
        leftButton = new TGBarButton(context);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, left);

        middleText = new TextView(context);
        middleText.setGravity(Gravity.CENTER);
        middleText.setSingleLine(true);
        middleText.setEllipsize(TextUtils.TruncateAt.END);
        middleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        middleText.setTextColor(0xff333333);
        int margin = DisplayUtils.dip2px(context, 64);
        LayoutParams middle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middle.addRule(CENTER_IN_PARENT);
        middle.setMargins(margin, 0, margin, 0);
        addView(middleText, middle);

        rightButton = new TGBarButton(context);
        rightButton.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(rightButton, right);
    }

    public void setMiddleText(String text) {
        middleText.setText(text);
    }

    public TextView getMiddleTextView() {
        return middleText;
    }

    public TGBarButton getLeftNaviButton() {
        return leftButton;
    }

    public TGBarButton getRightNaviButton() {
        return rightButton;
    }

    /** Shows and enables the right button, or hides it. */
    public void setRightButtonEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
        rightButton.setVisibility(enabled ? VISIBLE : GONE);
    }
}
