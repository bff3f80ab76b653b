package com.zaldenex.questionanswer.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

/**
 * 老师回复
 */

public interface ITeacherEditAnswerModel extends IBaseModel {
}
