package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherReplyModel;

/**
 * 老师回复 model
 */
public class TeacherReplyModel implements ITeacherReplyModel {
}
