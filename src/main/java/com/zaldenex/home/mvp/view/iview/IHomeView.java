/*
 * Callbacks the home screen implements: a success method receiving the parsed HomeDataBean and a
 * failure method that carries no details.
 */
package com.zaldenex.home.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.home.bean.HomeDataBean;

/**
 * 首页 view: 首页统计数据的回调
 */
public interface IHomeView extends IBaseView {

    void getHomeDataSuccess(HomeDataBean homeDataBean);

    void getHomeDataFail();
}
