/*
 * Lays its children out left to right and wraps them into rows, leaving a widthOffset gap after
 * each child and heightOffset gaps above, between and below the rows. onMeasure measures the
 * children, counts rows with calculateRowCount, then sizes itself from that count and the first
 * child's height. onLayout reruns the same strict wrapping test on the measured widths, so the
 * placement matches the counted rows. getCheckedCellValue reads the checked state of
 * FeedbackItemCell children and is separate from layout.
 */
package com.obvotix.customer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * 模信反馈问题页面的item
 */
@SuppressLint("AppCompatCustomView")
public class FeedbackItemLayout extends ViewGroup {

    /**
     * Horizontal gap counted after every child, the last one included, both in the wrapping test
     * and in getOneRowWidth.
     */
    private int widthOffset = 20;
    /**
     * Vertical gap placed above the first row, between rows and below the last row.
     */
    private int heightOffset = 20;

    public FeedbackItemLayout(Context context) {
        this(context, null);
    }

    public FeedbackItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must already be measured here because calculateRowCount reads each child's
        // measured width before it measures that child again.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int childCount = getChildCount();
        int rowCount = calculateRowCount(widthMeasureSpec, heightMeasureSpec);
        Log.e("FeedbackItemLayout", "rowCount==" + rowCount);
        // With no children this returns 0x0 before getOneRowHeight or getRowsHeight call
        // getChildAt(0), which would give no child to read.
        if (childCount == 0) {
            setMeasuredDimension(width, height);
            return;
        }

        // Only AT_MOST shrinks to content; EXACTLY and UNSPECIFIED take the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            if (rowCount > 1) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            } else if (rowCount == 1) {
                // One extra pixel lets the last child pass the strict wrap test in onLayout. The
                // row already fit the spec under that same test, so this stays within the spec size.
                width = getOneRowWidth() + 1;
            }
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Example with padding 0, child height 40, heightOffset 20 and 3 rows: (40 + 20) * 3 + 20
        // = 200.
        if (rowCount > 1) {
            height = getRowsHeight(rowCount);
        } else if (rowCount == 1) {
            height = getOneRowHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Must wrap exactly as calculateRowCount does, or children would fall outside the measured
        // height.
        int rowCount = 1;
        int allWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();
            int left;
            int top;
            // Strict test: with allWidth 300 and usedWidth 180, a 90-wide child fits (120 > 110),
            // but a 100-wide child wraps (120 > 120 is false).
            if (allWidth - usedWidth > widthOffset + childMeasuredWidth) {
                if (i == 0) {
                    left = usedWidth + getPaddingLeft();
                    top = getPaddingTop() + heightOffset;
                } else {
                    left = usedWidth + getPaddingLeft();
                    // The top uses the current child's height, so rows line up only when all
                    // children share one height.
                    top = getPaddingTop() + heightOffset + (rowCount - 1) * (heightOffset + childMeasuredHeight);
                }
                usedWidth = usedWidth + childMeasuredWidth + widthOffset;
            } else {
                ++rowCount;
                // The wrapped child opens the new row, so its width plus one gap counts as already
                // used.
                usedWidth = widthOffset + childMeasuredWidth;
                left = getPaddingLeft();
                top = getPaddingTop() + heightOffset + (rowCount - 1) * (heightOffset + childMeasuredHeight);
            }
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
        }
    }

    private int calculateRowCount(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int rowCount = 1;
        int allWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            if (allWidth - usedWidth > widthOffset + childMeasuredWidth) {
                usedWidth = usedWidth + childMeasuredWidth + widthOffset;
            } else {
                ++rowCount;
                usedWidth = widthOffset + childMeasuredWidth;
            }
            // Measured after its width is read, so this pass depends on the earlier
            // measureChildren call.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        return rowCount;
    }

    /**
     * Horizontal padding plus every child's width and one gap per child, used only when everything
     * fits on a single row.
     */
    private int getOneRowWidth() {
        int width = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childMeasuredWidth = child.getMeasuredWidth();
            width = width + childMeasuredWidth + widthOffset;
        }
        return width;
    }

    /**
     * Padding plus the first child's height plus a gap above and below; this equals
     * getRowsHeight(1).
     */
    private int getOneRowHeight() {
        int height = getPaddingTop() + getPaddingBottom();
        View child = getChildAt(0);
        int childMeasuredHeight = child.getMeasuredHeight();
        height = height + childMeasuredHeight + 2 * heightOffset;
        return height;
    }

    private int getRowsHeight(int rowCount) {
        int height = getPaddingTop() + getPaddingBottom();
        View child = getChildAt(0);
        int childMeasuredHeight = child.getMeasuredHeight();
        height = height + (childMeasuredHeight + heightOffset) * rowCount + heightOffset;
        return height;
    }

    /**
     * Appends getCode of each checked FeedbackItemCell in child order, with no separator; other
     * children are skipped, and the result is empty when nothing is checked.
     */
    public String getCheckedCellValue() {
        if (getChildCount() == 0)
            return "";
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FeedbackItemCell) {
                FeedbackItemCell cell = (FeedbackItemCell) child;
                if (cell.isChecked()) {
                    value.append(cell.getCode());
                }
            }
        }
        return value.toString();
    }
}
