/*
 * Marker view contract for permission settings, adding nothing beyond IBaseView.
 */
package com.zaldenex.more.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface IPermissionSettingView extends IBaseView {
}
