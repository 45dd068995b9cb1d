package com.obvotix.customer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text view that counts down, for "get code" buttons: setDeltaTime gives the length and the
 * listener, start runs it and tells the listener once a second, stop ends it early.
 */
public class CountDownTimeView extends TextView {
    private static final long STEP = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long deltaTime;
    private long restTime;
    private boolean running;
    private OnTimeChangedListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            restTime -= STEP;
            if (restTime <= 0) {
                running = false;
                if (listener != null) {
                    listener.onTimeEnd(CountDownTimeView.this);
                }
            } else {
                if (listener != null) {
                    listener.onTimeChanged(CountDownTimeView.this, restTime);
                }
                handler.postDelayed(this, STEP);
            }
        }
    };

    public CountDownTimeView(Context context) {
        super(context);
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeltaTime(long deltaTime, OnTimeChangedListener listener) {
        this.deltaTime = deltaTime;
        this.listener = listener;
    }

    /** Starts (or restarts) the count from the whole delta time. */
    public void start() {
        handler.removeCallbacks(tick);
        restTime = deltaTime;
        running = true;
        if (listener != null) {
            listener.onTimeStart(this, restTime);
        }
        handler.postDelayed(tick, STEP);
    }

    /** Ends a running count; the listener hears onStop with the time left. */
    public void stop() {
        handler.removeCallbacks(tick);
        if (running) {
            running = false;
            if (listener != null) {
                listener.onStop(this, restTime);
            }
        }
    }

    public interface OnTimeChangedListener {
        void onTimeStart(View view, long restTime);

        void onTimeChanged(View view, long restTime);

        void onTimeEnd(View view);

        void onStop(View view, long restTime);
    }
}
