// Stand-in for the number picker view library's NumberPickerView: shows the displayed values as a column
// of three rows with the picked one in the middle; a tap on the row above or below, or a vertical drag,
// picks another and tells the listener (setValue does not).
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {
    private static final int ROWS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mValues = new String[0];
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private float mDownY;
    private OnValueChangeListener mListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        setValue(mValue);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        setValue(mValue);
    }

    /** Shows new values and picks the first one. */
    public void refreshByNewDisplayedValues(String[] values) {
        mValues = values == null ? new String[0] : values;
        setValue(mMinValue);
    }

    public void setValue(int value) {
        mValue = clamp(value);
        invalidate();
    }

    /** The largest value is the smaller of the max value and the last displayed value. */
    private int clamp(int value) {
        int max = Math.min(mMaxValue, mMinValue + mValues.length - 1);
        return Math.max(mMinValue, Math.min(value, max));
    }

    private String text(int value) {
        int index = value - mMinValue;
        return value == clamp(value) && index >= 0 && index < mValues.length ? mValues[index] : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (mPaint.getTextSize() * 2.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) ROWS;
        for (int row = 0; row < ROWS; row++) {
            String text = text(mValue + row - ROWS / 2);
            if (text != null) {
                mPaint.setColor(row == ROWS / 2 ? 0xFF333333 : 0xFFAAAAAA);
                float baseline = rowHeight * (row + 0.5f) - (mPaint.descent() + mPaint.ascent()) / 2;
                canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
            }
        }
    }

    /**
     * This stub changes the value only on release, jumping by whole rows with no scrolling, fling
     * or animation, unlike the library, whose wheel scrolls with the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && getHeight() > 0) {
            float rowHeight = getHeight() / (float) ROWS;
            float dy = event.getY() - mDownY;
            int step;
            if (Math.abs(dy) >= rowHeight / 2) {
                step = -Math.round(dy / rowHeight);
            } else {
                step = (int) Math.floor(event.getY() / rowHeight) - ROWS / 2;
            }
            int old = mValue;
            setValue(mValue + step);
            if (mValue != old && mListener != null) {
                mListener.onValueChange(this, old, mValue);
            }
        }
        return true;
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
