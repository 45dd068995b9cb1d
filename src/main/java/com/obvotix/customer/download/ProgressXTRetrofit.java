/*
 * Builds Retrofit services whose response bodies report progress while they are read.
 * getTargetService makes a new OkHttp client with a network interceptor that wraps each body in
 * ProgressResponseBody. That body counts bytes as the caller reads them and sends one ProgressBean
 * per read to the handler. The handler is a single static field shared by all services and is read
 * when each response arrives, so it has to be set before the response comes in.
 */
package com.obvotix.customer.download;

import com.obvotix.customer.misc.ServerUrls;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;

/**
 * Retrofit for downloads: each response body reports its progress to the progress handler.
 */
public class ProgressXTRetrofit {
    private static ProgressHandler progressHandler;

    public static void setProgressHandler(ProgressHandler handler) {
        progressHandler = handler;
    }

    public static <T> T getTargetService(Class<T> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response response = chain.proceed(chain.request());
                        // The wrapper captures the handler set at this moment; a later
                        // setProgressHandler call does not reach a body that is already wrapped.
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), progressHandler)).build();
                    }
                })
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder().baseUrl(ServerUrls.API_BASE_URL).client(client).build().create(serviceClass);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressHandler handler;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressHandler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and cached, so totalRead keeps counting across repeated
            // source() calls.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalRead = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // At end of stream read is -1 and adds nothing, so the last bean repeats
                        // the final total with done set. A 1000-byte body read as 512, 488, then
                        // -1 reports 512/1000, 1000/1000, then 1000/1000 done.
                        totalRead += read != -1 ? read : 0;
                        if (handler != null) {
                            // This runs on whichever thread reads the body, and contentLength() is
                            // -1 when the response declares no length.
                            handler.sendMessage(new ProgressBean(totalRead, contentLength(), read == -1));
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
