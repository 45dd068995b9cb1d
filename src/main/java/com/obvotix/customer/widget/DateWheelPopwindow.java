/*
 * A PopupWindow holding year, month and day wheels that keeps the day wheel's length in step with
 * the chosen year and month. The constructor fills the year wheel from FIRST_YEAR through the
 * current year, fills the month wheel with 1 to 12 and selects the current year. It then registers
 * itself, so every year or month change calls updateDays. Subclasses move the wheels through
 * setWheelDate and receive the chosen values in onConfirm, after which the popup closes itself.
 */
package com.obvotix.customer.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.wheelview.OnWheelChangedListener;
import com.obvotix.customer.widget.wheelview.WheelView;
import com.obvotix.customer.widget.wheelview.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom popup with year, month and (optionally) day wheels and cancel / confirm. Confirm hands the chosen
 * date on as "yyyy", "MM", "dd" (month and day with two digits) and closes.
 */
public abstract class DateWheelPopwindow extends PopupWindow implements OnWheelChangedListener {
    /**
     * Item i of the year wheel is year FIRST_YEAR + i. Every conversion between a year and a wheel
     * index uses this offset.
     */
    public static final int FIRST_YEAR = 1950;

    private final Context context;
    protected final WheelView yearWheel;
    protected final WheelView monthWheel;
    protected final WheelView dayWheel;

    protected DateWheelPopwindow(Context context, boolean withDay) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.mika_date_wheel_popwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setAnimationStyle(R.style.DialogAnimationStyle);
        yearWheel = (WheelView) view.findViewById(R.id.wv_year);
        monthWheel = (WheelView) view.findViewById(R.id.wv_month);
        dayWheel = (WheelView) view.findViewById(R.id.wv_day);
        dayWheel.setVisibility(withDay ? View.VISIBLE : View.GONE);
        // If the current year is Y, the year wheel has Y - 1949 items, and index Y - 1950 selects
        // Y.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel.setViewAdapter(new TextWheelAdapter(context, numbers(FIRST_YEAR, thisYear)));
        yearWheel.setCurrentItem(thisYear - FIRST_YEAR);
        monthWheel.setViewAdapter(new TextWheelAdapter(context, numbers(1, 12)));
        // Runs once before the listeners are added, so the day wheel starts with the days of the
        // initial year and month.
        updateDays();
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        view.findViewById(R.id.tv_wheel_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_wheel_confirm).setOnClickListener(v -> {
            // The month and day wheels are zero-based, so 1 is added: index 0 becomes "01". The
            // day is passed even when its wheel is hidden.
            onConfirm(String.valueOf(FIRST_YEAR + yearWheel.getCurrentItem()), twoDigits(monthWheel.getCurrentItem() + 1),
                    twoDigits(dayWheel.getCurrentItem() + 1));
            dismiss();
        });
    }

    /** Turns the wheels to the date given as numbers (month from 1); values out of range go to the nearest. */
    protected void setWheelDate(String year, String month, String day) {
        // Year and month are set first, then updateDays, then the day. This order makes day 31
        // selectable only once a 31-day month is on the wheel. Non-numeric input throws
        // NumberFormatException.
        yearWheel.setCurrentItem(Integer.parseInt(year.trim()) - FIRST_YEAR);
        monthWheel.setCurrentItem(Integer.parseInt(month.trim()) - 1);
        updateDays();
        dayWheel.setCurrentItem(Integer.parseInt(day.trim()) - 1);
    }

    protected abstract void onConfirm(String year, String month, String day);

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    /** The day wheel holds the days of the chosen month. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based like the month wheel's index, so the index is passed
        // unchanged. clear() resets the time fields. getActualMaximum then gives, for example, 29
        // for February of a leap year.
        calendar.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The adapter is replaced only when the count changes. The old index is set back on the
        // new adapter, so the day stays where it was.
        if (dayWheel.getItemsCount() != days) {
            int day = dayWheel.getCurrentItem();
            dayWheel.setViewAdapter(new TextWheelAdapter(context, numbers(1, days)));
            dayWheel.setCurrentItem(day);
        }
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits(i));
        }
        return list;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
