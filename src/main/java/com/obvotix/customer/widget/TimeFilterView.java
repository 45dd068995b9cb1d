/*
 * Segmented today/week/month selector. The constructors inflate the layout into this view and bind
 * the three segments. initView installs an item listener that maps the tapped segment's id to a
 * filter type. On ACTION_UP, onTouchEvent hit-tests the segments of the first child and reports
 * the hit to that listener. setCurrentFilter then stores the type, restyles all three segments and
 * notifies OnTimeChangedListener.
 */
package com.obvotix.customer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;

/**
 * 时间选择控件
 */

public class TimeFilterView extends LinearLayout {

    /**
     * These values are stored in currentType and passed to OnTimeChangedListener.onChange.
     */
    public static final int FILTER_MONTH = 3;
    public static final int FILTER_WEEK = 2;
    public static final int FILTER_TODAY = 1;

    @BindView(R.id.tv_week)
    TextView mWeekTV;

    @BindView(R.id.tv_today)
    TextView mTodayTV;

    @BindView(R.id.tv_month)
    TextView mMonthTV;

    private OnItemClickListener listener;
    /**
     * Defaults to today, but initView never calls setCurrentFilter, so the segments show the
     * layout's styling until a caller or a tap sets a filter.
     */
    private int currentType = FILTER_TODAY;
    public OnTimeChangedListener timeChangedListener;

    public TimeFilterView(Context context) {
        super(context);
        initView();
    }

    public TimeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public TimeFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        View view = View.inflate(getContext(), R.layout.time_filter_view_layout, this);
        // Binding must follow inflation because the segment views exist only after it.
        ButterKnife.bind(this, view);
        // Calling setOnItemClickListener from outside replaces this mapping, and taps then stop
        // changing the filter.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_month:
                        setCurrentFilter(FILTER_MONTH);
                        break;
                    case R.id.tv_today:
                        setCurrentFilter(FILTER_TODAY);
                        break;
                    case R.id.tv_week:
                        setCurrentFilter(FILTER_WEEK);
                        break;
                }
            }
        });
        // An empty click listener makes the view clickable, so super.onTouchEvent accepts
        // ACTION_DOWN and the later ACTION_UP reaches this view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * A value other than the three constants is stored but restyles nothing and fires no callback;
     * setting the same type again still notifies the listener.
     */
    public void setCurrentFilter(int type) {
        currentType = type;
        switch (type) {
            case FILTER_TODAY:
                mTodayTV.setBackgroundResource(R.drawable.time_filter_left_text_bg_selected);
                mTodayTV.setTextColor(getContext().getResources().getColor(R.color.white));
                mWeekTV.setBackgroundResource(R.drawable.time_filter_middle_text_bg_normal);
                mWeekTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mMonthTV.setBackgroundResource(R.drawable.time_filter_right_text_bg_normal);
                mMonthTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                if (timeChangedListener != null)
                    timeChangedListener.onChange(FILTER_TODAY);
                break;
            case FILTER_MONTH:
                mTodayTV.setBackgroundResource(R.drawable.time_filter_left_text_bg_normal);
                mTodayTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mWeekTV.setBackgroundResource(R.drawable.time_filter_middle_text_bg_normal);
                mWeekTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mMonthTV.setBackgroundResource(R.drawable.time_filter_right_text_bg_selected);
                mMonthTV.setTextColor(getContext().getResources().getColor(R.color.white));
                if (timeChangedListener != null)
                    timeChangedListener.onChange(FILTER_MONTH);
                break;
            case FILTER_WEEK:
                mTodayTV.setBackgroundResource(R.drawable.time_filter_left_text_bg_normal);
                mTodayTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                mWeekTV.setBackgroundResource(R.drawable.time_filter_middle_text_bg_selected);
                mWeekTV.setTextColor(getContext().getResources().getColor(R.color.white));
                mMonthTV.setBackgroundResource(R.drawable.time_filter_right_text_bg_normal);
                mMonthTV.setTextColor(getContext().getResources().getColor(R.color.color_val_333333));
                if (timeChangedListener != null)
                    timeChangedListener.onChange(FILTER_WEEK);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LinearLayout mContainerLL;
        // ACTION_DOWN is left to super, which accepts it because the view is clickable.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Expects the first child to be the LinearLayout holding the segments; any other
                // view type fails the cast.
                if (getChildCount() > 0) {
                    mContainerLL = (LinearLayout) getChildAt(0);
                } else {
                    return true;
                }

                // getHitRect gives bounds in the container's coordinates and the touch point is in
                // this view's, so hits match while the container sits at this view's top-left.
                float x = event.getX();
                float y = event.getY();

                Rect rect = new Rect();
                for (int i = 0; i < mContainerLL.getChildCount(); i++) {
                    mContainerLL.getChildAt(i).getHitRect(rect);
                    if (rect.contains((int) x, (int) y)) {
                        // Without an item listener a hit is ignored and the event falls through to
                        // super.
                        if (listener != null) {
                            listener.click(mContainerLL.getChildAt(i), i);
                            // performClick then also fires any click listener set on the segment
                            // itself.
                            mContainerLL.getChildAt(i).performClick();
                            return true;
                        }
                    }
                }
        }
        return super.onTouchEvent(event);
    }

    public interface OnTimeChangedListener {
        void onChange(int type);
    }

    public interface OnItemClickListener {
        void click(View view, int index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public void setTimeChangedListener(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    public int getCurrentType() {
        return currentType;
    }
}
