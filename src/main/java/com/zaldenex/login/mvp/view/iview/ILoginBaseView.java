package com.zaldenex.login.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

/**
 * @Description: 登陆base接口
 */
public interface ILoginBaseView extends IBaseView {
    /**
     * 获取短信验证码成功
     */
    void getSMCodeSuccess();

    /**
     * 手机号登陆成功
     * @param userBean
     */
    void phoneLoginSuccess(UserBean userBean);

    /**
     * 忘记密码成功
     * @param userBean
     */
    void findPwdSuccess(UserBean userBean);
}
