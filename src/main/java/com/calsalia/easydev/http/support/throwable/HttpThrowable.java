/*
 * Exception that pairs an int error type with a message meant for the user and the underlying
 * cause; ThrowableHandler produces these types.
 */
package com.calsalia.easydev.http.support.throwable;

/**
 * 网络请求错误: 错误类型码和给用户看的提示信息。
 */
public class HttpThrowable extends Exception {

    private final int errorType;

    public HttpThrowable(int errorType, String message, Throwable throwable) {
        super(message, throwable);
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
