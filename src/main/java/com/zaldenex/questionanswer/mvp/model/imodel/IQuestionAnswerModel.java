package com.zaldenex.questionanswer.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

/**
 * 问答模块-问答-Model 接口层
 */

public interface IQuestionAnswerModel extends IBaseModel {
}
