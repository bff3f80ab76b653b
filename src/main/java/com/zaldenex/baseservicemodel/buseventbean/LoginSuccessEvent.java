/*
 * Event object carrying a UserBean; the user is null until setUser is called after the no-argument
 * constructor.
 */
package com.zaldenex.baseservicemodel.buseventbean;

import com.zaldenex.baseservicemodel.login.bean.UserBean;

/**
 * 登录成功通知事件
 **/
public class LoginSuccessEvent {

    private UserBean user;

    public LoginSuccessEvent() {
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
