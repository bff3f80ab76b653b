package com.zaldenex.more.mvp.model;

import com.zaldenex.more.mvp.model.imodel.ISettingModel;

/**
 * 系统设置 model
 */
public class SettingModel implements ISettingModel {
}
