package com.obvotix.customer.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports, while it is written, how much of it has gone out.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Called on the writing thread after each chunk. Argument order: the body's whole length in
     * bytes first, then the bytes written so far, then whether the whole body has been written
     * (true exactly once per write, with written == total).
     */
    public interface UploadProgressListener {
        void onProgress(long contentLength, long bytesWritten, boolean done);
    }

    private final RequestBody body;
    private final UploadProgressListener listener;

    public ProgressRequestBody(RequestBody body, UploadProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        final long[] written = {0};
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written[0] += byteCount;
                listener.onProgress(total, written[0], written[0] == total);
            }
        });
        body.writeTo(counting);
        counting.flush();
        if (written[0] == 0) {
            listener.onProgress(total, 0, true);
        }
    }
}
