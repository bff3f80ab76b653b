/*
 * Marker view contract for the settings screen, adding nothing beyond IBaseView.
 */
package com.zaldenex.more.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface ISettingView extends IBaseView {

}
