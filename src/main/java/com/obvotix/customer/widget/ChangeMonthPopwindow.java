/*
 * A month picker built on DateWheelPopwindow with the day wheel hidden. Confirm passes only the
 * year and month on to the listener.
 */
package com.obvotix.customer.widget;

import android.content.Context;

/**
 * Picks a month: year and month wheels.
 */
public class ChangeMonthPopwindow extends DateWheelPopwindow {
    private OnBirthListener birthListener;

    public ChangeMonthPopwindow(Context context) {
        super(context, false);
    }

    /** Turns the wheels to year and month (from 1). */
    public void setDate(String year, String month) {
        // Day 1 exists in every month, so the hidden day wheel always gets a valid item.
        setWheelDate(year, month, "1");
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.birthListener = listener;
    }

    @Override
    protected void onConfirm(String year, String month, String day) {
        // The day the base class supplies is dropped here.
        if (birthListener != null) {
            birthListener.onClick(year, month);
        }
    }

    public interface OnBirthListener {
        void onClick(String year, String month);
    }
}
