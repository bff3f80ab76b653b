/*
 * Loads a page of score records for an IScoreView, sending the dataTimes and teacherId arguments
 * unchanged to getScoreList. loadScoreList reads the saved token, and when it is null or empty it
 * calls tokenInvalid and stops. The request is bound to the fragment's DESTROY event. Every
 * outcome calls requestSuccess with the endpoint name when view is non-null, then either
 * getScoreListSuccess or getScoreListFail.
 */
package com.zaldenex.questionanswer.mvp.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.questionanswer.QuestionAnswerService;
import com.zaldenex.baseservicemodel.questionanswer.bean.CommitScoreBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ScoreRetBean;
import com.zaldenex.questionanswer.mvp.model.imodel.IScoreModel;
import com.zaldenex.questionanswer.mvp.view.iview.IScoreView;
import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ScorePresenter extends BasePresenter<IScoreView, IScoreModel> {
    public ScorePresenter(IScoreView iBaseView, IScoreModel iBaseModel) {
        super(iBaseView, iBaseModel);
    }

    /**
     * isRefresh is not sent to the server. The callback captures it and hands it back unchanged on
     * both success and failure, so the view can tell which kind of load finished.
     */
    public void loadScoreList(Fragment fragment, String dataTimes, String teacherId, boolean isRefresh) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<ScoreRetBean>> observable = EasyDev.httpManager().
                getService(QuestionAnswerService.class).getScoreList(token, dataTimes, teacherId);
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<ScoreRetBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<ScoreRetBean> retValue) {
                        final ScoreRetBean scoreRetBean = retValue.getData();
                        if (view != null) {
                            final String apiName = "apz/wd/getXsScorePage";
                            view.requestSuccess(apiName);
                            // The view always receives a new, non-null list. Null data, or a null
                            // or empty score list, yields an empty list; five returned scores
                            // yield a copy of those five.
                            ArrayList<CommitScoreBean> list = new ArrayList<>();
                            if (scoreRetBean != null) {
                                final ArrayList<CommitScoreBean> scoreList = scoreRetBean.getScoreList();
                                if (null != scoreList && !scoreList.isEmpty()) {
                                    list.addAll(scoreList);
                                }
                            }
                            view.getScoreListSuccess(list, isRefresh);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        final String apiName = "apz/wd/getXsScorePage";
                        // handleRequestError runs first, whether or not a view is attached. The
                        // failure is then reported with the same isRefresh.
                        handleRequestError(throwable.getMessage(), apiName);
                        if (view != null) {
                            view.requestSuccess(apiName);
                            view.getScoreListFail(isRefresh);
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/getXsScorePage";
                        handleRequestFail(s, s1, apiName);
                        if (view != null) {
                            view.requestSuccess(apiName);
                            view.getScoreListFail(isRefresh);
                        }
                    }
                });

    }
}
