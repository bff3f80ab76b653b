/*
 * Callbacks that deliver a list of question comments to a view, or report failure; each callback
 * carries an isRefresh flag.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionCommentBean;

import java.util.ArrayList;

public interface ICommentView extends IBaseView {
    void getCommentListSuccess(ArrayList<QuestionCommentBean> dataList, boolean isRefresh);

    void getCommentListFail(boolean isRefresh);
}
