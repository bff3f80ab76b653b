package com.zaldenex.questionanswer.mvp.model;

import com.zaldenex.questionanswer.mvp.model.imodel.IScoreModel;

/**
 * 评分 model
 */
public class ScoreModelImpl implements IScoreModel {
}
