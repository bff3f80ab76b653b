package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionAnswerModel;

/**
 * 问答大厅 model
 */
public class QuestionAnswerModelImpl implements IQuestionAnswerModel {
}
