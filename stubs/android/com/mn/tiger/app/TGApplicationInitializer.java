// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/** Runs the app's start-up work on a worker thread, then reports how long it took on the main thread. */
public class TGApplicationInitializer {
    private OnInitializeListener listener;

    public void setOnInitializeListener(OnInitializeListener listener) {
        this.listener = listener;
    }

    public void initializeAsync(Application application) {
        final OnInitializeListener listener = this.listener;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            long start = System.currentTimeMillis();
            try {
                if (listener != null) {
                    listener.onInitializeInBackground();
                }
            } finally {
                final long timeLength = System.currentTimeMillis() - start;
                mainHandler.post(() -> {
                    if (listener != null) {
                        listener.afterInitialized(timeLength);
                    }
                });
            }
        }, "TGApplicationInitializer").start();
    }

    public interface OnInitializeListener {
        /** On the worker thread. */
        void onInitializeInBackground();

        /** On the main thread, with the time the background work took, in ms. */
        void afterInitialized(long initializeTimeLength);
    }
}
