/*
 * Declares a view contract that adds no members beyond IBaseView.
 */
package com.zaldenex.menu.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface IMainPagerView extends IBaseView {
}
