/*
 * OkHttp interceptor controlled by a volatile level. At NONE it passes the call straight on. At
 * BODY it logs the request line, headers and body, times the call, then logs the status, headers
 * and body. Bodies are printed only for text-like media types; other bodies are logged only as a
 * size or a placeholder.
 */
package com.calsalia.easydev.http.support.interceptor;

import com.calsalia.easydev.other.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求日志: BODY 级别输出请求行、请求头、文本请求体, 以及响应码、响应头、文本响应体。
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        BODY
    }

    /**
     * volatile, so a setLevel from one thread is seen by the threads running calls.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Checked on every call, so a level change applies to the next request.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        LogUtil.info(TAG, "--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (isText(requestBody.contentType())) {
                // The body is written into a separate buffer just for logging.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                LogUtil.info(TAG, buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                // contentLength() is -1 when the length is unknown, which prints as "(-1-byte body
                // omitted)".
                LogUtil.info(TAG, "(" + requestBody.contentLength() + "-byte body omitted)");
            }
        }
        LogUtil.info(TAG, "--> END " + request.method());

        // nanoTime measures elapsed time independent of clock changes. Example: 250,000,000 ns
        // divided by 1,000,000 gives 250 ms.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged, then rethrown so the caller still receives it.
            LogUtil.info(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - startNs) / 1000000L;
        LogUtil.info(TAG, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            if (isText(responseBody.contentType())) {
                BufferedSource source = responseBody.source();
                // 读出整个响应体, 从副本中取文本, 原响应体仍可读
                source.request(Long.MAX_VALUE);
                // The whole body is buffered in memory before logging, so a large text response is
                // held entirely in memory.
                LogUtil.info(TAG, source.buffer().clone().readString(charsetOf(responseBody.contentType())));
            } else {
                LogUtil.info(TAG, "(binary body omitted)");
            }
        }
        LogUtil.info(TAG, "<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            LogUtil.info(TAG, headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * A null content type counts as binary. Example: application/json; charset=utf-8 matches on
     * its "json" subtype.
     */
    private boolean isText(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        String subtype = contentType.subtype().toLowerCase();
        return "text".equals(contentType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private Charset charsetOf(MediaType contentType) {
        // Falls back to UTF-8 when the type is null or has no charset parameter.
        Charset charset = contentType == null ? null : contentType.charset();
        return charset == null ? UTF8 : charset;
    }
}
