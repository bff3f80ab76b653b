/*
 * Model contract for the more screen, adding nothing to IBaseModel.
 */
package com.zaldenex.more.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface IMoreModel extends IBaseModel {
}
