/*
 * Fetches the comment list of one question for a screen hosted in a fragment and reports the
 * result to ICommentView. loadCommentList reads the stored token and, when it is empty, calls
 * tokenInvalid and sends nothing. Otherwise it builds the service call and runs it through the
 * shared filtered-request helper, bound to the fragment's DESTROY event. Every callback checks
 * that the view is non-null and labels its report with the same endpoint string.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionCommentBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionCommentRetBean;
import com.zaldenex.questionanswer.mvp.model.imodel.ICommentModel;
import com.zaldenex.questionanswer.mvp.view.iview.ICommentView;

import io.reactivex.Observable;

import java.util.ArrayList;

import com.calsalia.easydev.EasyDev;

/**
 * 问答模块-评论-Presenter
 */

public class CommentPresenter extends BasePresenter<ICommentView, ICommentModel> {

    public CommentPresenter(ICommentView iView, ICommentModel iModel) {
        super(iView, iModel);
    }

    /**
     * 获取评论列表
     *
     * @param fragment
     * @param questionId
     * @param isLoadMore
     */
    public void loadCommentList(Fragment fragment, String questionId, boolean isLoadMore) {
        // The token is read again on each call, so a token cleared between calls is seen at once.
        // TextUtils.isEmpty treats both null and "" as empty.
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (null != view) {
                view.tokenInvalid();
            }
            return;
        }

        final QuestionAnswerService service = EasyDev.httpManager().getService(QuestionAnswerService.class);
        Observable observable = service.getCommentList(token, questionId);

        // The lifecycle transformer ends the subscription when the fragment is destroyed, so no
        // callback runs after that.
        EasyDev.httpManager().commonFilterRequest(observable,
                RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),
                new NetRequestCallback<BaseResponse<QuestionCommentRetBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<QuestionCommentRetBean> response) {
                        QuestionCommentRetBean retData = response.getData();
                        if (null != view) {
                            view.requestSuccess("apz/wd/getXsPlPage");
                            // On success the view gets a new list and never null. With null data,
                            // or a null or empty commentList, the list is empty. With three
                            // comments it holds those three in server order.
                            ArrayList<QuestionCommentBean> data = new ArrayList<>();
                            if (null != retData) {
                                ArrayList<QuestionCommentBean> commentList = retData.getCommentList();
                                if (null != commentList && !commentList.isEmpty()) {
                                    data.addAll(commentList);
                                }
                            }
                            // isLoadMore is not sent to the server. It only travels back so that
                            // the view can tell a first load from a load-more.
                            view.getCommentListSuccess(data, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Transport errors and server-reported failures both go to the base
                        // presenter's handler with the endpoint label. Then the view gets
                        // requestSuccess for that label, followed by getCommentListFail.
                        handleRequestError(throwable.getMessage(), "apz/wd/getXsPlPage");
                        if (null != view) {
                            view.requestSuccess("apz/wd/getXsPlPage");
                            view.getCommentListFail(isLoadMore);
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // The server's code and message reach the base handler unchanged. The view
                        // only learns that the load failed and whether it was a load-more.
                        handleRequestFail(code, msg, "apz/wd/getXsPlPage");
                        if (null != view) {
                            view.requestSuccess("apz/wd/getXsPlPage");
                            view.getCommentListFail(isLoadMore);
                        }
                    }
                });
    }
}
