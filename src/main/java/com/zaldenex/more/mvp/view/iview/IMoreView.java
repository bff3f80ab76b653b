/*
 * View contract for the more screen, adding a callback that receives an avatar upload result.
 */
package com.zaldenex.more.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.more.bean.UserPhotoBean;

public interface IMoreView extends IBaseView {
    void uploadPhotoSuccess(UserPhotoBean userPhotoBean);
}
