/*
 * Carries no data; the event's type alone signals a logout.
 */
package com.zaldenex.baseservicemodel.buseventbean;

/**
 * 退出登录通知事件
 **/
public class ExitLoginEvent {

    public ExitLoginEvent() {
    }

}
