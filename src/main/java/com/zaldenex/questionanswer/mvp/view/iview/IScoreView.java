/*
 * Implemented by ScoreFragment. Success carries a page of scores; failure carries only isRefresh,
 * which decides whether the list is replaced or appended.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.CommitScoreBean;

import java.util.ArrayList;

public interface IScoreView extends IBaseView {

    void getScoreListSuccess(ArrayList<CommitScoreBean> beanArrayList, boolean isRefresh);

    void getScoreListFail(boolean isRefresh);
}
