package com.zaldenex.questionanswer.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

/**
 * 老师回复Model
 */

public interface ITeacherReplyModel extends IBaseModel {
}
