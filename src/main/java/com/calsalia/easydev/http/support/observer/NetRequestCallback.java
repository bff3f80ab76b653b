package com.calsalia.easydev.http.support.observer;

import com.calsalia.easydev.http.support.throwable.HttpThrowable;

/**
 * Success, business failure with a string code, and transport error are reported through three
 * separate methods.
 */
public interface NetRequestCallback<T> {
    /**
     * 请求成功
     *
     * @param bean 响应数据实体
     */
    void onSucceed(T bean);

    /**
     * 请求失败
     *
     * @param code   错误码
     * @param errMsg 错误信息
     */
    void onFailed(String code, String errMsg);

    /**
     * 请求错误
     */
    void onError(HttpThrowable httpThrowable);

}
