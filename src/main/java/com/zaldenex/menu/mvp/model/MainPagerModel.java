package com.zaldenex.menu.mvp.model;

import com.zaldenex.menu.mvp.model.imodel.IMainPagerModel;

/**
 * 主页 model
 */
public class MainPagerModel implements IMainPagerModel {
}
