/*
 * View contract that adds no methods beyond IBaseView.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface IQuestionAnswerView extends IBaseView {
}
