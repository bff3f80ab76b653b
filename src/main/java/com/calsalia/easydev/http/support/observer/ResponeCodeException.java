package com.calsalia.easydev.http.support.observer;

/**
 * 服务端返回的 code 不是成功值 "Y" 时抛出, 带着 code 和 msg。
 */
public class ResponeCodeException extends RuntimeException {

    private final String code;

    /**
     * msg becomes the exception message, so getMessage() returns the server text and getCode()
     * returns the code.
     */
    public ResponeCodeException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
