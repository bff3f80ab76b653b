/*
 * Model contract for permission settings, declaring nothing beyond IBaseModel.
 */
package com.zaldenex.more.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface IPermissionSettingModel extends IBaseModel {
}
