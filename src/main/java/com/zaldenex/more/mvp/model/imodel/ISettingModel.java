/*
 * Model contract for system settings, empty beyond what IBaseModel declares.
 */
package com.zaldenex.more.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface ISettingModel extends IBaseModel {
}
