/*
 * Turns any failure from a request into an HttpThrowable by testing its runtime type in a fixed
 * order. The first match picks the error type and the message. Anything unmatched, including a
 * null input, becomes the unknown type, so the result is never null.
 */
package com.calsalia.easydev.http.support.throwable;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常转成 HttpThrowable。
 */
public class ThrowableHandler {

    /**
     * The five types are consecutive values starting at 1000. They are private, so callers see
     * them only through getErrorType on the returned HttpThrowable.
     */
    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int CONNECT_ERROR = 1002;
    private static final int TIMEOUT_ERROR = 1003;
    private static final int HTTP_ERROR = 1004;

    public static HttpThrowable handleThrowable(Throwable e) {
        if (e instanceof HttpException) {
            // The HTTP status is added to the message, so a 404 response gives a message ending in
            // (404).
            return new HttpThrowable(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")", e);
        } else if (e instanceof SocketTimeoutException) {
            return new HttpThrowable(TIMEOUT_ERROR, "网络连接超时", e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new HttpThrowable(CONNECT_ERROR, "网络连接失败", e);
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new HttpThrowable(PARSE_ERROR, "数据解析错误", e);
        }
        return new HttpThrowable(UNKNOWN, "未知错误", e);
    }
}
