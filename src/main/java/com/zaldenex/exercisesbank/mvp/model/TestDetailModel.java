package com.zaldenex.exercisesbank.mvp.model;

import com.zaldenex.exercisesbank.mvp.model.imodel.ITestDetailModel;

/**
 * 试题详情 model
 */
public class TestDetailModel implements ITestDetailModel {
}
