/*
 * Callbacks for loading a question to preview, reporting load failure, and confirming that an
 * answer was committed.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;

public interface IQuestionPreviewView extends IBaseView {

    void getQuestionDetailSuccess(QuestionDetailBean questionDetailBean);

    void getQuestionDetailFail();

    void commitAnswerSuccess();
}
