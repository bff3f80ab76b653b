package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.ICommentModel;

/**
 * 评论 model
 */
public class CommentModelImpl implements ICommentModel {
}
