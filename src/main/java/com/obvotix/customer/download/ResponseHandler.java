package com.obvotix.customer.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the progress messages to the progress handler on the looper's thread.
 */
public class ResponseHandler extends Handler {
    private final ProgressHandler progressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        this.progressHandler = progressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        progressHandler.handleMessage(msg);
    }
}
