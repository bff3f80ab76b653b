/*
 * Fetches a question's details and pages of its comments over HTTP and reports each outcome to the
 * bound view. Both loads follow the same path: check input and return early through a view
 * callback, build a service observable, then run it through commonFilterRequest bound to the
 * activity's lifecycle. Each callback checks the view for null, passes a fixed request tag to
 * requestSuccess or to the base error handlers, and then calls a screen-specific success or
 * failure method. The detail request needs a stored token, while the comment request sends none.
 */
package com.zaldenex.exercisesbank.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.exercises.ExercisesService;
import com.zaldenex.baseservicemodel.exercises.bean.ExercisesBean;
import com.zaldenex.baseservicemodel.exercises.bean.TestCommentBean;
import com.zaldenex.exercisesbank.mvp.model.imodel.ITestDetailModel;
import com.zaldenex.exercisesbank.mvp.view.iview.ITestDetailView;
import com.calsalia.easydev.EasyDev;
import com.calsalia.easydev.http.HttpManager;

import io.reactivex.Observable;

import java.util.ArrayList;

public class TestDetailPresenter extends BasePresenter< ITestDetailView,ITestDetailModel> {
    public TestDetailPresenter( ITestDetailView view,ITestDetailModel model) {
        super(view, model);
    }

    /**
     * 加载题目详情(方法)
     * @param activity
     * @param id
     * @param subId
     */
    public void loadTestDetail(Activity activity,String id,String subId){
        // The token is read from the preference store. If it is missing or empty, the view gets
        // tokenInvalid and no request is sent.
        String token=(String)PreferenceStore.getInstance().getString("token");
        if(TextUtils.isEmpty(token)){
            if(view!=null){
                view.tokenInvalid();
            }
            return;
        }

        HttpManager rs= EasyDev.httpManager();
        Observable<BaseResponse<ExercisesBean>> observable=
                rs.getService(ExercisesService.class).getTestDetail(token, id, subId);

        // Binding to ActivityEvent.DESTROY ends the subscription when the activity is destroyed,
        // so no callback reaches a destroyed screen.
        rs.commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<ExercisesBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<ExercisesBean> response) {
                        // The view may already be detached, so every callback checks it first.
                        // requestSuccess gets the same tag that the error paths pass to the base
                        // handlers, which lets the view match each outcome to this request.
                        if(view!=null){
                            view.requestSuccess("apz/st/getStMap");
                            view.getTestDetailSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // onError receives an HttpThrowable and onFailed receives a check code and
                        // message. Both paths end with getTestDetailFail, so the view gets one
                        // failure call whichever path ran.
                        handleRequestError(throwable.getMessage(),"apz/st/getStMap");
                        if(view!=null){
                            view.getTestDetailFail();
                        }
                    }

                    @Override
                    public void onFailed(String requestCheckCode, String requestCheckMsg) {
                        handleRequestFail(requestCheckCode,requestCheckMsg,"apz/st/getStMap");
                        if(view!=null){
                            view.getTestDetailFail();
                        }
                    }
                }
        );
    }

    /**
     * 加载问题评论列表(方法)
     * @param activity
     * @param questionId
     * @param currentPageSize
     * @param pageIndex
     */
    public void loadComments(Activity activity,String questionId,String currentPageSize,String pageIndex){
        // questionId and pageIndex must be non-empty, which also makes the later pageIndex.equals
        // call safe from null. currentPageSize is not checked and goes through unchanged. Bad
        // input is reported as code -1 under the comment-list tag, and no request is made.
        if(TextUtils.isEmpty(questionId)||TextUtils.isEmpty(pageIndex)){
            if(view!=null){
                view.requestFail("apn/stPl/getList","-1","参数错误");
            }
            return;
        }
        HttpManager rs= EasyDev.httpManager();
        Observable<BaseResponse<ArrayList<TestCommentBean>>> observable=
                rs.getService(ExercisesService.class).loadCommentList(questionId,currentPageSize,pageIndex);

        rs.commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<ArrayList<TestCommentBean>>>() {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<TestCommentBean>> response) {
                        if(view!=null){
                            view.requestSuccess("apn/stPl/getList");
                            // Page "0" counts as the first page, so its data goes to
                            // questFirstPageComment. Any other index, for example "2", goes to
                            // questLoadMoreComment.
                            if(pageIndex.equals("0")){
                                view.questFirstPageComment(response.getData());
                            }else{
                                view.questLoadMoreComment(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        // Both failure paths call questMoreCommentFail, including when page "0"
                        // fails, so the view gets the same call for any page.
                        handleRequestError(throwable.getMessage(),"apn/stPl/getList");
                        if(view!=null){
                            view.questMoreCommentFail();
                        }
                    }

                    @Override
                    public void onFailed(String requestCheckCode, String requestCheckMsg) {
                        handleRequestFail(requestCheckCode,requestCheckMsg,"apn/stPl/getList");
                        if(view!=null){

                            view.questMoreCommentFail();
                        }
                    }
                }
        );
    }
}
