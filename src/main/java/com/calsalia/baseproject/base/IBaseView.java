package com.calsalia.baseproject.base;

/**
 * 基类的view层 定义常用的业务
 */
public interface IBaseView {

    /**
     * 数据请求错误
     *
     * @param action 请求的action
     * @param info
     */
    void requestError(String action, String info);

    /**
     * 请求失败
     *
     * @param action 请求的action
     * @param code
     * @param info
     */
    void requestFail(String action, String code, String info);

    void requestFailDialogTip(String action, String code, String info);

    /**
     * 请求成功
     */
    void requestSuccess(String action);

    /**
     * token失效
     */
    void tokenInvalid();

    /**
     * 系统时间错误
     */
    void systemTimeError(String timeDiff);
}
