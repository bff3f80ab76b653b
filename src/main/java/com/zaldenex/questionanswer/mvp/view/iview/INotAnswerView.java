/*
 * Callbacks that deliver unanswered questions page by page or report failure. A separate callback
 * returns a question's lock state together with the id it was asked for.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;

import java.util.ArrayList;

public interface INotAnswerView extends IBaseView {

    void getNotAnswerSuccess(ArrayList<QuestionItemBean> dataList, boolean isRefresh);

    void getNotAnswerFail(boolean isRefresh);

    void getIsLockSuccess(IsLockBean isLockBean, String questionId);
}
