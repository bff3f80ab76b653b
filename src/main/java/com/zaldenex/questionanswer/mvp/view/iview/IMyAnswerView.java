/*
 * Callbacks that deliver a list of the user's answered questions, or report failure; each callback
 * carries an isRefresh flag.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;

import java.util.ArrayList;

public interface IMyAnswerView extends IBaseView {

    void getMyAnswerSuccess(ArrayList<QuestionItemBean> dataList, boolean isRefresh);

    void getMyAnswerFail(boolean isRefresh);
}
