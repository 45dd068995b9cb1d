/*
 * A CheckedTextView that flips its checked state on each click and recolours itself on each
 * change, keeping a code string beside its label.
 */
package com.obvotix.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import com.obvotix.customer.R;

/**
 * One choice of FeedbackItemLayout: a label with a code; a tap checks or unchecks it.
 */
public class FeedbackItemCell extends CheckedTextView {
    private String code;

    public FeedbackItemCell(Context context) {
        this(context, null);
    }

    public FeedbackItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp of vertical padding and 16 dp of horizontal padding, in pixels.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(2 * pad, pad, 2 * pad, pad);
        // The colours are set only inside setChecked, so this call gives the cell its unchecked
        // look from the start.
        setChecked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setChecked(boolean checked) {
        // toggle also goes through setChecked, so background and text colour always follow the
        // checked state.
        super.setChecked(checked);
        setBackgroundColor(getResources().getColor(checked ? R.color.color_val_56b1fc : R.color.color_val_f2f2f2));
        setTextColor(getResources().getColor(checked ? R.color.white : R.color.color_val_333333));
    }
}
