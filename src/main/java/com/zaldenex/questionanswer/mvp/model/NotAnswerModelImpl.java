package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.INotAnswerModel;

/**
 * 待回答 model
 */
public class NotAnswerModelImpl implements INotAnswerModel {
}
