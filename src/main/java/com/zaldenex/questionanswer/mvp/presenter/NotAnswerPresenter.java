/*
 * Loads the not-answered question list, one page at a time, and checks whether a question is
 * locked, reporting each result to an INotAnswerView. Every method reads the token saved under
 * "token" in PreferenceStore. When that token is null or empty, it calls view.tokenInvalid() and
 * sends nothing. Otherwise it builds an Observable from QuestionAnswerService and hands it to
 * commonFilterRequest, bound to the fragment's DESTROY event. Each callback uses view only after
 * checking it for null, and errors reach the BasePresenter handlers together with the endpoint
 * name.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.NotAnswerListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.questionanswer.mvp.model.imodel.INotAnswerModel;
import com.zaldenex.questionanswer.mvp.view.iview.INotAnswerView;
import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;

import java.util.ArrayList;

public class NotAnswerPresenter extends BasePresenter<INotAnswerView, INotAnswerModel> {
    public NotAnswerPresenter(INotAnswerView iBaseView, INotAnswerModel iBaseModel) {
        super(iBaseView, iBaseModel);
    }

    /**
     * Fetches the first page. The true passed to getNotAnswerSuccess and getNotAnswerFail marks
     * this as the initial load, as against the false used by loadNotAnswerListMore.
     */
    public void loadNotAnswerList(Fragment fragment) {
        String token = PreferenceStore.getInstance().getString("token");
        // TextUtils.isEmpty covers both null and "", so a missing token never reaches the service
        // call.
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<NotAnswerListBean>> observable = EasyDev.httpManager()
                .getService(QuestionAnswerService.class)
                .getNotAnswerList(token);
        // The lifecycle transformer is passed so that the request is bound to the fragment until
        // FragmentEvent.DESTROY.
        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<NotAnswerListBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<NotAnswerListBean> retValue) {
                        // getData() may be null, and the code below turns that case into an empty
                        // list rather than passing null on.
                        final NotAnswerListBean notAnswerListBean = retValue.getData();
                        if (view != null) {
                            final String apiName = "apz/wd/getWaitHdList";
                            // requestSuccess receives the endpoint name on every outcome of this
                            // request, including the error and failure callbacks below.
                            view.requestSuccess(apiName);
                            // A fresh list is always built, so the view never gets null. If the
                            // data is null, or the question list is null or empty, the view
                            // receives an empty list and true. If three items arrive, it receives
                            // a copy holding those three.
                            final ArrayList<QuestionItemBean> list = new ArrayList<>();
                            if (notAnswerListBean != null) {
                                final ArrayList<QuestionItemBean> questionList = notAnswerListBean.getQuestionItemList();
                                if (null != questionList && !questionList.isEmpty()) {
                                    list.addAll(questionList);
                                }
                            }
                            view.getNotAnswerSuccess(list, true);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        final String apiName = "apz/wd/getWaitHdList";
                        // The base handler gets the throwable's message before the view is told,
                        // and it runs even when view is null.
                        handleRequestError(throwable.getMessage(), apiName);
                        if (view != null) {
                            view.requestSuccess(apiName);
                            view.getNotAnswerFail(true);
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/getWaitHdList";
                        // onFailed passes its two strings unchanged to handleRequestFail, together
                        // with the endpoint name.
                        handleRequestFail(s, s1, apiName);
                        if (view != null) {
                            view.requestSuccess(apiName);
                            view.getNotAnswerFail(true);
                        }
                    }
                });
    }


    /**
     * Requests a further page, forwarding dataTime unchanged to getNotAnswerListMore. It works
     * like loadNotAnswerList but uses its own endpoint name and reports false to the view.
     */
    public void loadNotAnswerListMore(Fragment fragment, String dataTime) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<NotAnswerListBean>> observable = EasyDev.httpManager()
                .getService(QuestionAnswerService.class)
                .getNotAnswerListMore(token, dataTime);
        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<NotAnswerListBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<NotAnswerListBean> retValue) {
                        final NotAnswerListBean notAnswerListBean = retValue.getData();
                        if (view != null) {
                            final String apiName = "apz/wd/getWaitHdPage";
                            view.requestSuccess(apiName);
                            final ArrayList<QuestionItemBean> list = new ArrayList<>();
                            if (notAnswerListBean != null) {
                                final ArrayList<QuestionItemBean> questionList = notAnswerListBean.getQuestionItemList();
                                if (null != questionList && !questionList.isEmpty()) {
                                    list.addAll(questionList);
                                }
                            }
                            // false tells the view that this list came from the paging request,
                            // not from the first load.
                            view.getNotAnswerSuccess(list, false);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        final String apiName = "apz/wd/getWaitHdPage";
                        handleRequestError(throwable.getMessage(), apiName);
                        if (view != null) {
                            view.requestSuccess(apiName);
                            view.getNotAnswerFail(false);
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/getWaitHdPage";
                        handleRequestFail(s, s1, apiName);
                        if (view != null) {
                            view.requestSuccess(apiName);
                            view.getNotAnswerFail(false);
                        }
                    }
                });
    }

    /**
     * Asks the service whether questionId is locked. The callback captures questionId and hands it
     * back with the result, so the view receives which question was checked.
     */
    public void checkQuestionLock(Fragment fragment, String questionId) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<IsLockBean>> observable = EasyDev.httpManager().
                getService(QuestionAnswerService.class).
                questionIsLock(token, questionId);
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<IsLockBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<IsLockBean> retValue) {
                        final IsLockBean isLockBean = retValue.getData();
                        if (view != null) {
                            final String apiName = "apz/wd/getQuesIsLock";
                            view.requestSuccess(apiName);
                            // isLockBean is passed on exactly as returned, so the view must accept
                            // null.
                            view.getIsLockSuccess(isLockBean, questionId);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Unlike the list loads, errors here go only to the base handler, and the
                        // view gets neither requestSuccess nor a failure call.
                        final String apiName = "apz/wd/getQuesIsLock";
                        handleRequestError(throwable.getMessage(), apiName);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        final String apiName = "apz/wd/getQuesIsLock";
                        handleRequestFail(s, s1, apiName);
                    }
                });
    }
}
