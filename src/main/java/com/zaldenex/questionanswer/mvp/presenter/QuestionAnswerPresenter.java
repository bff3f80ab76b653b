/*
 * Fetches and clears the red info for an IQuestionFrgView: loadRedInfo reads an AnswerRedInfo, and
 * clearRedInfo asks the server to clear one of two tabs. Both methods read the saved token, and
 * when it is null or empty they call view.tokenInvalid() and stop. Both bind the request to the
 * fragment's DESTROY event. Success reaches the view only when view is non-null. Errors and
 * failures go only to the BasePresenter handlers, so the view hears nothing on those paths.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerRedInfo;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionAnswerModel;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionAnswerFrgView;
import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;

public class QuestionAnswerPresenter extends BasePresenter<IQuestionAnswerFrgView, IQuestionAnswerModel> {
    public QuestionAnswerPresenter(IQuestionAnswerFrgView iBaseView, IQuestionAnswerModel iBaseModel) {
        super(iBaseView, iBaseModel);
    }

    /**
     * isScore chooses which tab is cleared. It is echoed back through clearRedInfoSuccess so the
     * view can tell which clear finished.
     */
    public void clearRedInfo(Fragment fragment, boolean isScore) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        // The tab is sent as a string: true gives "score" and false gives "pl", so only these two
        // values can be sent.
        final String dataTab = isScore ? "score" : "pl";
        Observable<BaseResponse<Object>> observable = EasyDev.httpManager().
                getService(QuestionAnswerService.class).clearRedInfo(token, dataTab);
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSucceed(BaseResponse<Object> retValue) {
                        if (view != null) {
                            final String apiName = "apz/wd/clearQuesZsIsRed";
                            view.requestSuccess(apiName);
                            view.clearRedInfoSuccess(isScore);
                        }
                    }

                    // There is no view callback here, so after a failed clear the view never
                    // receives clearRedInfoSuccess.
                    @Override
                    public void onError(HttpThrowable throwable) {
                        final String apiName = "apz/wd/clearQuesZsIsRed";
                        handleRequestError(throwable.getMessage(), apiName);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/clearQuesZsIsRed";
                        handleRequestFail(s, s1, apiName);
                    }
                });
    }

    public void loadRedInfo(Fragment fragment) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<AnswerRedInfo>> observable = EasyDev.httpManager().
                getService(QuestionAnswerService.class).getRedInfo(token);
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<AnswerRedInfo>>() {
                    @Override
                    public void onSucceed(BaseResponse<AnswerRedInfo> retValue) {
                        // getData() is passed straight to the view, including when it is null.
                        final AnswerRedInfo answerRedInfo = retValue.getData();
                        if (view != null) {
                            final String apiName = "apz/wd/getQuesZsIsRed";
                            view.requestSuccess(apiName);
                            view.getRedInfoSuccess(answerRedInfo);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        final String apiName = "apz/wd/getQuesZsIsRed";
                        handleRequestError(throwable.getMessage(), apiName);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/getQuesZsIsRed";
                        handleRequestFail(s, s1, apiName);
                    }
                });
    }
}
