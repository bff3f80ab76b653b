/*
 * Model type for the main pager screen; it adds nothing to IBaseModel.
 */
package com.zaldenex.menu.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface IMainPagerModel extends IBaseModel {

}
