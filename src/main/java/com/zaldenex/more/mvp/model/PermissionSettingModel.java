package com.zaldenex.more.mvp.model;

import com.zaldenex.more.mvp.model.imodel.IPermissionSettingModel;

/**
 * 隐私权限设置 model
 */
public class PermissionSettingModel implements IPermissionSettingModel {
}
