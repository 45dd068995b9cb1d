// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The view of one kind of item in a TGRecyclerViewAdapter. The adapter makes it with its no-arg constructor,
 * gives it the adapter and its context, then calls initView once and fillData for each item it shows.
 */
public abstract class TGRecyclerViewHolder<T> {
    private Context context;
    private TGRecyclerViewAdapter<T> adapter;

    void attach(Context context, TGRecyclerViewAdapter<T> adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /** Inflates getLayoutId() and binds this holder's views to it. */
    public View initView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();

    public abstract void fillData(T itemData, int position, int viewType);

    public Context getContext() {
        return context;
    }

    public TGRecyclerViewAdapter<T> getAdapter() {
        return adapter;
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    public Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }
}
