/*
 * Drives the screen for one of the user's own questions. It loads the question detail, pages of
 * hot and newest comments and similar questions, converts a teacher's recording to text, and locks
 * the question. Every public method follows the same steps: read the stored token, call
 * tokenInvalid and stop when it is empty, build one QuestionAnswerService call, run it through
 * commonFilterRequest bound to the activity's DESTROY event, then report to IMyQuestionDetailView.
 * The methods share no state besides the inherited view, and the code here enforces no order
 * between them, so each request stands alone.
 */
package com.zaldenex.questionanswer.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.questionanswer.QuestionAnswerService;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailTeacherAudioBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.SimilarQuestionRetBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.TurnWordsBean;
import com.zaldenex.questionanswer.mvp.model.imodel.IMyQuestionDetailModel;
import com.zaldenex.questionanswer.mvp.view.iview.IMyQuestionDetailView;

import io.reactivex.Observable;

import java.util.ArrayList;

import com.calsalia.easydev.EasyDev;

/**
 * 问答模块-我的问题详情
 */

public class MyQuestionDetailPresenter extends BasePresenter<IMyQuestionDetailView, IMyQuestionDetailModel> {

    public MyQuestionDetailPresenter(IMyQuestionDetailView iView, IMyQuestionDetailModel iModel) {
        super(iView, iModel);
    }

    /**
     * 老师录音转文字
     *
     * @param activity
     * @param position
     * @param roleBean
     */
    public void turnAudioToWords(Activity activity, final int position, final QuestionDetailTeacherAudioBean roleBean) {
        // The token check comes before any use of roleBean, so a missing token is reported even
        // when the bean is unusable.
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        // roleBean is dereferenced without a null check, so callers must pass a non-null bean.
        String audioId = roleBean.getAudioId();
        // An empty audio id fails locally: the view gets requestFail with code "-1" and a message,
        // then audioTurnWordsFail, and no network call is made.
        if (TextUtils.isEmpty(audioId)) {
            if (null != view) {
                view.requestFail("apz/ques/getAudioText", "-1", "录音id为空");
                view.audioTurnWordsFail(position, roleBean);
            }
            return;
        }

        // formType is "zw" when roleBean.isContinueAsk() returns true and "hd" otherwise. For
        // example, a bean whose isContinueAsk() is false sends "hd" with its audio id.
        String formType = roleBean.isContinueAsk() ? "zw" : "hd";

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        Observable observable = service.audioTurnWords(token, audioId, formType);

        // The request is bound to the activity's DESTROY event, so results that arrive after the
        // activity is destroyed are dropped.
        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<TurnWordsBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<TurnWordsBean> response) {
                        TurnWordsBean retData = response.getData();
                        if (null != view) {
                            view.requestSuccess("apz/ques/getAudioText");
                            // position and roleBean are captured and handed back unchanged so that
                            // the view can update the row that made the request. The TurnWordsBean
                            // is passed as it came, possibly null.
                            view.audioTurnWordsSuccess(retData, position, roleBean);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Unlike the list loaders, this failure path does not call requestSuccess.
                        // It only reports audioTurnWordsFail with the same position and bean after
                        // the base handler.
                        handleRequestError(throwable.getMessage(), "apz/ques/getAudioText");
                        if (null != view) {
                            view.audioTurnWordsFail(position, roleBean);
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // A server-reported failure is treated the same way as a transport error
                        // from the view's side.
                        handleRequestFail(code, msg, "apz/ques/getAudioText");
                        if (null != view) {
                            view.audioTurnWordsFail(position, roleBean);
                        }
                    }
                });
    }

    /**
     * 获取热门评论列表
     *
     * @param activity
     * @param questionId
     * @param nextPage
     * @param isLoadMore
     */
    public void loadHotCommentList(Activity activity, String questionId, String nextPage, boolean isLoadMore) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        // nextPage is passed straight to the service. This method neither computes nor advances
        // it, so the caller tracks paging.
        Observable observable = service.getQuestionHotCommentList(token, questionId, nextPage);

        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<QuestionDetailCommentListBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<QuestionDetailCommentListBean> response) {
                        if (null != view) {
                            view.requestSuccess("apz/wd/getHotPlList");
                            // The comment data is forwarded without a null check or unwrapping, so
                            // the view must handle null data.
                            view.getHotCommentSuccess(response.getData(), isLoadMore);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Hot and newest loads share getCommentFail, and this path skips
                        // requestSuccess. The view learns only isLoadMore, not which list failed.
                        handleRequestError(throwable.getMessage(), "apz/wd/getHotPlList");
                        if (null != view) {
                            view.getCommentFail(isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        handleRequestFail(code, msg, "apz/wd/getHotPlList");
                        if (null != view) {
                            view.getCommentFail(isLoadMore);
                        }
                    }
                });
    }

    /**
     * 获取最新评论列表
     *
     * @param activity
     * @param questionId
     * @param nextPage
     * @param isLoadMore
     */
    public void loadNewCommentList(Activity activity, String questionId, String nextPage, boolean isLoadMore) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        // The newest-comments load takes the same arguments as the hot load but calls a different
        // service method and reports under its own endpoint label.
        Observable observable = service.getQuestionNewCommentList(token, questionId, nextPage);

        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<QuestionDetailCommentListBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<QuestionDetailCommentListBean> response) {
                        if (null != view) {
                            view.requestSuccess("apz/wd/getLastPlList");
                            // The result goes to getNewCommentSuccess, the only step that differs
                            // from the hot-comment success path.
                            view.getNewCommentSuccess(response.getData(), isLoadMore);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Failure reuses getCommentFail with isLoadMore, the same callback the
                        // hot-comment load uses.
                        handleRequestError(throwable.getMessage(), "apz/wd/getLastPlList");
                        if (null != view) {
                            view.getCommentFail(isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        handleRequestFail(code, msg, "apz/wd/getLastPlList");
                        if (null != view) {
                            view.getCommentFail(isLoadMore);
                        }
                    }
                });
    }

    /**
     * 获取问题详情
     *
     * @param activity
     * @param questionId
     */
    public void loadQuestionDetail(Activity activity, String questionId) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        // Only the token and question id are sent; there is no paging for the detail.
        Observable observable = service.getQuestionDetail(token, questionId);

        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<QuestionDetailBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<QuestionDetailBean> response) {
                        QuestionDetailBean retData = response.getData();
                        if (null != view) {
                            view.requestSuccess("apz/wd/getQuesInfo");
                            // The QuestionDetailBean is forwarded as is and may be null.
                            view.getQuestionDetailSuccess(retData);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Here the failure paths call requestSuccess before getQuestionDetailFail,
                        // the same view call the success path makes first.
                        handleRequestError(throwable.getMessage(), "apz/wd/getQuesInfo");
                        if (null != view) {
                            view.requestSuccess("apz/wd/getQuesInfo");
                            view.getQuestionDetailFail();
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        handleRequestFail(code, msg, "apz/wd/getQuesInfo");
                        if (null != view) {
                            view.requestSuccess("apz/wd/getQuesInfo");
                            view.getQuestionDetailFail();
                        }
                    }
                });
    }

    /**
     * 获取相似问题列表
     *
     * @param activity
     * @param questionId
     */
    public void loadSimilarQuestions(Activity activity, String questionId) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        Observable observable = service.getSimilarQuestion(token, questionId);

        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<SimilarQuestionRetBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<SimilarQuestionRetBean> response) {
                        SimilarQuestionRetBean retData = response.getData();
                        if (null != view) {
                            view.requestSuccess("apz/wd/quesEsSearch");
                            // The view always gets a non-null list. For example, a null retData
                            // gives an empty list, and eight similar items give a new list of
                            // eight.
                            ArrayList<QuestionItemBean> data = new ArrayList<>();
                            if (null != retData) {
                                ArrayList<QuestionItemBean> questionItemList = retData.getQuestionItemList();
                                if (null != questionItemList && !questionItemList.isEmpty()) {
                                    data.addAll(questionItemList);
                                }
                            }
                            view.getSimilarListSuccess(data);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // On failure this method does not call the view at all. Only the base
                        // handlers see the error, and the view is not told that the similar list
                        // did not load.
                        handleRequestError(throwable.getMessage(), "apz/wd/quesEsSearch");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        handleRequestFail(code, msg, "apz/wd/quesEsSearch");
                    }
                });
    }

    /**
     * 问题锁定
     *
     * @param activity
     * @param questionId
     */
    public void lockQuestion(Activity activity, String questionId) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        // The third argument is always the fixed string "1". This presenter has no method that
        // sends any other value.
        Observable observable = service.questionLock(token, questionId, "1");

        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<IsLockBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<IsLockBean> response) {
                        if (null != view) {
                            view.requestSuccess("apz/wd/quesLock");
                            // The IsLockBean in the response is forwarded without a null check, so
                            // the view reads the lock state from it.
                            view.questionLockSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Lock failures reach only the base handlers. The view gets no
                        // lock-specific callback from this method.
                        handleRequestError(throwable.getMessage(), "apz/wd/quesLock");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        handleRequestFail(code, msg, "apz/wd/quesLock");
                    }
                });
    }
}
