// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mn.tiger.utility.DisplayUtils;

/** The last row of a PullToRefreshRecyclerView: loading (0), nothing (1) or "no more data" (2). */
public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NO_MORE = 2;

    private final ProgressBar progressBar;
    private final TextView textView;
    private int state;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dip2px(context, 10);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView);
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        textView.setVisibility(state == STATE_COMPLETE ? View.GONE : View.VISIBLE);
        textView.setText(state == STATE_NO_MORE ? "没有更多了" : "正在加载...");
    }

    int getState() {
        return state;
    }
}
