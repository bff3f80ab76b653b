package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionFilterModel;

/**
 * 筛选问答 model
 */
public class QuestionFilterModel implements IQuestionFilterModel {
}
