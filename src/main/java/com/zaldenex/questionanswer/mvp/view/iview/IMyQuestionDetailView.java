/*
 * Callbacks for a question detail screen. It receives the question itself, new and hot comment
 * pages, a list of similar questions, the speech-to-text result for teacher audio and the
 * question's lock state.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.TurnWordsBean;

import java.util.ArrayList;

public interface IMyQuestionDetailView extends IBaseView {

    void getQuestionDetailSuccess(QuestionDetailBean questionDetailBean);

    void getQuestionDetailFail();

    void getNewCommentSuccess(QuestionDetailCommentListBean basePageBean, boolean isRefresh);

    void getHotCommentSuccess(QuestionDetailCommentListBean basePageBean, boolean isRefresh);

    void getCommentFail(boolean isRefresh);

    void getSimilarListSuccess(ArrayList<QuestionItemBean> dataList);

    /**
     * Success and failure both carry the row position and audio bean, so the view can match the
     * result to the item that asked for it.
     */
    void audioTurnWordsSuccess(TurnWordsBean turnWordsBean, int position, QuestionDetailTeacherAudioBean audioBean);

    void audioTurnWordsFail(int position, QuestionDetailTeacherAudioBean audioBean);

    void questionLockSuccess(IsLockBean isLockBean);

}
