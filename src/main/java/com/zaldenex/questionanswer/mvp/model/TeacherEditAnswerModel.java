package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherEditAnswerModel;

/**
 * 回答问题 model
 */
public class TeacherEditAnswerModel implements ITeacherEditAnswerModel {
}
