package com.zaldenex.more.mvp.model;

import com.zaldenex.more.mvp.model.imodel.IMoreModel;

/**
 * 更多 model
 */
public class MoreModel implements IMoreModel {
}
