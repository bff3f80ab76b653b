package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionPreviewModel;

/**
 * 问答预览 model
 */
public class QuestionPreviewModel implements IQuestionPreviewModel {
}
