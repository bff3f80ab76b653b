package com.calsalia.easydev.http.bean;

/**
 * 接口统一返回结构: code 为 "Y" 表示成功, 其他为失败, msg 为提示信息, data 为数据。
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    /**
     * There are no setters, so values arrive only through reflection. code may be null, which
     * HttpManager treats as a failure.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
