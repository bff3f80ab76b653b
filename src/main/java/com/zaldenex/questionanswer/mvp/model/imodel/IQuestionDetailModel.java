package com.zaldenex.questionanswer.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

/**
 * 问答模块-问题详情-Model接口层
 */

public interface IQuestionDetailModel extends IBaseModel {
}
