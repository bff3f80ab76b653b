package com.zaldenex.questionanswer.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

/**
 * 问答模块-评论-Model 接口层
 */

public interface ICommentModel extends IBaseModel {
}
