package com.zaldenex.home.mvp.model;

import com.zaldenex.home.mvp.model.imodel.IHomeModel;

/**
 * 首页 model
 */
public class HomeModel implements IHomeModel {
}
