/*
 * Callbacks confirming a committed answer and the result of locking the question.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface ITeacherEditAnswerView extends IBaseView {

    void commitAnswerSuccess();

    void questionLockSuccess(boolean isSuccess);
}
