/*
 * Callbacks reporting fetched red-marker info and whether clearing it succeeded.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerRedInfo;

public interface IQuestionAnswerFrgView extends IBaseView {

    void getRedInfoSuccess(AnswerRedInfo redInfo);

    void clearRedInfoSuccess(boolean isSuccess);
}
