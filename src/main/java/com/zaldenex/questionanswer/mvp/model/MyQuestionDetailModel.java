package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.IMyQuestionDetailModel;

/**
 * 问答模块-我的问题详情 model
 */
public class MyQuestionDetailModel implements IMyQuestionDetailModel {
}
