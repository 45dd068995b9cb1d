/*
 * Immutable snapshot of a download's progress, made by the progress response body on each read and
 * passed to a ProgressHandler; done marks the end of the stream, and contentLength is the declared
 * length.
 */
package com.obvotix.customer.download;

/**
 * How far a download has come.
 */
public class ProgressBean {
    private final long bytesRead;
    private final long contentLength;
    private final boolean done;

    public ProgressBean(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
