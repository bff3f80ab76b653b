package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.IMyAnswerModel;

/**
 * 我的回答 model
 */
public class MyAnswerModelImpl implements IMyAnswerModel {
}
