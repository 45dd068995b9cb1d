/*
 * Callback for progress reports: the amount so far, the total, and whether it is finished.
 */
package com.obvotix.customer.download;

public interface ProgressListener {
    public void onProgress(long current, long total, boolean done);
}
