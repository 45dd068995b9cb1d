package com.obvotix.customer.download;

import android.os.Message;

/**
 * Receives a download's progress: the reading thread sends it, the handler's thread hands it on.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
