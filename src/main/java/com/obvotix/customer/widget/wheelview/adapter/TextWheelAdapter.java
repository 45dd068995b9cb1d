/*
 * Turns a list of strings into centred TextViews for WheelView and keeps the observers that
 * WheelView registers in a DataSetObservable.
 */
package com.obvotix.customer.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotix.customer.R;

import java.util.List;

/**
 * Wheel items shown as centred texts.
 */
public class TextWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final List<String> items;
    private final DataSetObservable observable = new DataSetObservable();

    public TextWheelAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A TextView passed back is restyled and reused; anything else is replaced by a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 10 dp of top and bottom padding in pixels, which is 20 at density 2. This padding plus
        // the 18 sp text sets the row height that WheelView measures from item 0.
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(context.getResources().getColor(R.color.color_val_333333));
        // Indices outside the list give an empty row styled like the others.
        textView.setText(index >= 0 && index < items.size() ? items.get(index) : "");
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // -1 is never in range, so this gives a blank row of the same height.
        return getItem(-1, convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
