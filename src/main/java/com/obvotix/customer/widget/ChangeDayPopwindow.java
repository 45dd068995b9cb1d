package com.obvotix.customer.widget;

import android.content.Context;

/**
 * Picks a day: year, month and day wheels.
 */
public class ChangeDayPopwindow extends DateWheelPopwindow {
    private OnBirthListener birthListener;

    public ChangeDayPopwindow(Context context) {
        super(context, true);
    }

    /** Turns the wheels to year, month (from 1) and day. */
    public void setDate(String year, String month, String day) {
        setWheelDate(year, month, day);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.birthListener = listener;
    }

    @Override
    protected void onConfirm(String year, String month, String day) {
        if (birthListener != null) {
            birthListener.onClick(year, month, day);
        }
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }
}
