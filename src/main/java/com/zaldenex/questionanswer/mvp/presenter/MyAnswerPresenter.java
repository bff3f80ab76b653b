/*
 * Loads the list of questions the user has answered, filtered by type, sort, time range and
 * keyword, and hands the result to IMyAnswerView. loadMyAnswerList checks the stored token first
 * and reports tokenInvalid without any request when the token is empty. Otherwise it sends one
 * service call through the shared filtered-request helper, bound to the fragment's DESTROY event.
 * The response's question items are copied into a fresh list for the view, and both failure kinds
 * are routed to the base handlers before the view is told.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.MyAnswerListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;
import com.zaldenex.questionanswer.mvp.model.imodel.IMyAnswerModel;
import com.zaldenex.questionanswer.mvp.view.iview.IMyAnswerView;

import io.reactivex.Observable;

import java.util.ArrayList;

import com.calsalia.easydev.EasyDev;

/**
 * 问答模块-问题-Presenter
 */

public class MyAnswerPresenter extends BasePresenter<IMyAnswerView, IMyAnswerModel> {

    public MyAnswerPresenter(IMyAnswerView iView, IMyAnswerModel iModel) {
        super(iView, iModel);
    }

    /**
     * 获取我的回复
     *
     * @param fragment
     * @param questionType
     * @param sortType
     * @param startTime
     * @param endTime
     * @param questionKey
     * @param isLoadMore
     */
    public void loadMyAnswerList(Fragment fragment, String questionType, String sortType,
                                 String startTime, String endTime, String questionKey, boolean isLoadMore) {
        // An empty or null token stops the method before any service is created. The view is told
        // through tokenInvalid only when it is attached.
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        // The six filter strings are forwarded exactly as given. Nothing here checks them for null
        // or empty or reformats the times, so any defaulting happens in the service or on the
        // server.
        Observable observable = service.getMyAnswerList(token, questionType, sortType, startTime,
                endTime, questionKey);

        // The request is tied to the fragment and stops delivering callbacks once the fragment is
        // destroyed.
        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<MyAnswerListBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<MyAnswerListBean> response) {
                        MyAnswerListBean retData = response.getData();
                        if (null != view) {
                            view.requestSuccess("apz/wd/getMyAnswerList");
                            // The view always receives a non-null list. With null data or a null
                            // or empty questionItemList it is empty. With five items it is a new
                            // list holding those five.
                            ArrayList<QuestionItemBean> data = new ArrayList<>();
                            if (null != retData) {
                                ArrayList<QuestionItemBean> questionItemList = retData.getQuestionItemList();
                                if (null != questionItemList && !questionItemList.isEmpty()) {
                                    data.addAll(questionItemList);
                                }
                            }
                            // isLoadMore plays no part in the request. It is echoed back so that
                            // the view can decide how to apply the page.
                            view.getMyAnswerSuccess(data, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Errors first go to the base presenter's handler with the endpoint label.
                        // Then the view gets requestSuccess for the same label, followed by
                        // getMyAnswerFail with the original isLoadMore.
                        handleRequestError(throwable.getMessage(), "apz/wd/getMyAnswerList");
                        if (null != view) {
                            view.requestSuccess("apz/wd/getMyAnswerList");
                            view.getMyAnswerFail(isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Server-side failures follow the same order as transport errors. The code
                        // and message go only to the base handler, not to the view.
                        handleRequestFail(code, msg, "apz/wd/getMyAnswerList");
                        if (null != view) {
                            view.requestSuccess("apz/wd/getMyAnswerList");
                            view.getMyAnswerFail(isLoadMore);
                        }
                    }
                });
    }
}
