/*
 * Download-progress interceptor. Callers register weakly held listeners under a full URL string.
 * intercept runs the request, then, if live listeners exist for that URL, replaces the response
 * body with ProgressResponseBody, which counts bytes as they are read and notifies each listener.
 * Callbacks run on whichever thread reads the body, which is the io thread in
 * HttpManager.downloadRequest.
 */
package com.calsalia.easydev.http.support.interceptor;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.http.support.body.ProgressInfo;
import com.calsalia.easydev.http.support.body.ProgressListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 进度拦截器(网络拦截器): 按请求地址找到登记的监听, 读响应体时回调下载进度。
 * 监听以弱引用保存, 调用方须自己持有监听对象。
 */
@Singleton
public class HttpProgressInterceptor implements Interceptor {

    /**
     * 上传进度监听, 按地址登记
     */
    @Inject
    SimpleArrayMap<String, List<WeakReference<ProgressListener>>> mRequestListeners;
    /**
     * 下载进度监听, 按地址登记
     */
    @Inject
    SimpleArrayMap<String, List<WeakReference<ProgressListener>>> mResponseListeners;

    @Inject
    public HttpProgressInterceptor() {
    }

    /**
     * 登记下载进度监听
     *
     * @param url 下载地址, 与请求的完整地址一致
     */
    public synchronized void addResponseListener(String url, ProgressListener listener) {
        // Synchronized because SimpleArrayMap is not thread-safe, and registration and lookup can
        // happen on different threads.
        List<WeakReference<ProgressListener>> listeners = mResponseListeners.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mResponseListeners.put(url, listeners);
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Returns a snapshot of the listeners still alive and skips cleared references. Listeners
     * added after this call are not notified for the response that is already running.
     */
    private synchronized List<ProgressListener> getResponseListeners(String url) {
        List<ProgressListener> result = new ArrayList<>();
        List<WeakReference<ProgressListener>> listeners = mResponseListeners.get(url);
        if (listeners != null) {
            for (WeakReference<ProgressListener> reference : listeners) {
                ProgressListener listener = reference.get();
                if (listener != null) {
                    result.add(listener);
                }
            }
        }
        return result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The key is the normalized HttpUrl string, so registration must use exactly the same
        // form, including any trailing slash.
        List<ProgressListener> listeners = getResponseListeners(request.url().toString());
        // With no listeners or no body, the response is returned unchanged and costs nothing
        // extra.
        if (listeners.isEmpty() || response.body() == null) {
            return response;
        }
        // Only the body is replaced; status and headers stay as received.
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
    }

    /**
     * 读取时统计字节数并通知监听的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mDelegate;
        private final List<ProgressListener> mListeners;
        private BufferedSource mSource;

        ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners) {
            this.mDelegate = delegate;
            this.mListeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() {
            return mDelegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped only once, so repeated source() calls share one byte count.
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mDelegate.source()) {
                    // Running total for this body, for example reads of 8192 and 4096 bytes report
                    // 8192 and then 12288.
                    private long totalBytesRead;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead;
                        try {
                            bytesRead = super.read(sink, byteCount);
                        } catch (IOException e) {
                            // Each listener gets the byte count reached before the failure, then
                            // the exception is rethrown to the reader.
                            for (ProgressListener listener : mListeners) {
                                listener.onProgressError(totalBytesRead, e);
                            }
                            throw e;
                        }
                        // -1 means end of stream; it adds nothing and sends no progress event.
                        if (bytesRead != -1) {
                            totalBytesRead += bytesRead;
                            // contentLength() passes through -1 when the length is unknown.
                            ProgressInfo info = new ProgressInfo(totalBytesRead, contentLength());
                            for (ProgressListener listener : mListeners) {
                                listener.onProgress(info);
                            }
                        }
                        return bytesRead;
                    }
                });
            }
            return mSource;
        }
    }
}
