package com.zaldenex.questionanswer.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

/**
 * 老师回复-Model 接口层
 */

public interface ITeacherAnswerModel extends IBaseModel {
}
