/*
 * Loads the answer-teacher list for an IQuestionFilterView. loadAnswerTeachers reads the saved
 * token, and when it is null or empty it calls tokenInvalid and stops. Otherwise it requests
 * getAnswerTeachers, bound to the activity's DESTROY event. The outcome reaches the view through
 * getTeacherListSuccess or getTeacherListFail.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerTeacherRetBean;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionFilterModel;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionFilterView;
import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;

import java.util.ArrayList;

public class QuestionFilterPresenter extends BasePresenter<IQuestionFilterView, IQuestionFilterModel> {
    public QuestionFilterPresenter(IQuestionFilterView iBaseView, IQuestionFilterModel iBaseModel) {
        super(iBaseView, iBaseModel);
    }

    /**
     * The lifecycle binding uses ActivityEvent.DESTROY of the given activity rather than a
     * fragment event.
     */
    public void loadAnswerTeachers(Activity activity) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<AnswerTeacherRetBean>> observable = EasyDev.httpManager().
                getService(QuestionAnswerService.class).getAnswerTeachers(token);
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<AnswerTeacherRetBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<AnswerTeacherRetBean> retValue) {
                        final AnswerTeacherRetBean answerTeacherRetBean = retValue.getData();
                        ArrayList teacherList = new ArrayList<>();
                        // A null payload becomes an empty list. Otherwise the bean's own list is
                        // passed on as it is, without a copy. Because the raw ArrayList type is
                        // used, the element type is not checked here.
                        if (answerTeacherRetBean == null) {
                            teacherList = new ArrayList<>();
                        } else {
                            teacherList = answerTeacherRetBean.getTeacherList();
                        }
                        // The list is built before the view check, but it is used only when view
                        // is non-null.
                        if (view != null) {
                            final String apiName = "apz/wd/myQuesUserList";
                            view.requestSuccess(apiName);
                            view.getTeacherListSuccess(teacherList);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        final String apiName = "apz/wd/myQuesUserList";
                        // Errors call getTeacherListFail after the base handler but never call
                        // requestSuccess, unlike the success path.
                        handleRequestError(throwable.getMessage(), apiName);
                        if (view != null) {
                            view.getTeacherListFail();
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/myQuesUserList";
                        handleRequestFail(s, s1, apiName);
                        if (view != null) {
                            view.getTeacherListFail();
                        }
                    }
                });


    }
}
