/*
 * Drives the teacher's answer-editing screen by sending three kinds of network request and
 * reporting each outcome to the view. commitAnswer packs the answer id, the text and the attached
 * files into multipart bodies, and the reLoad flag picks one of two service calls. lockQuestion
 * and unlockQuestion send a lock or unlock call for a question id. Each method first reads the
 * token from the preference store, then runs its observable through the shared http manager bound
 * to the activity's destroy event. Errors and failures go to the base presenter's handlers, tagged
 * with that request's path string.
 */
package com.zaldenex.questionanswer.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.questionanswer.QuestionAnswerService;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherEditAnswerModel;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherEditAnswerView;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.calsalia.easydev.EasyDev;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TeacherEditAnswerPresenter extends BasePresenter<ITeacherEditAnswerView, ITeacherEditAnswerModel> {

    public TeacherEditAnswerPresenter(ITeacherEditAnswerView view, ITeacherEditAnswerModel model) {
        super(view, model);
    }

    /**
     * Turns each file into one multipart part under the same form name, with the file's own name
     * as filename and a generic binary type. For partName "files" and the files a.jpg and b.png,
     * it returns two parts, both named "files"; an empty list gives an empty result.
     */
    public static List<MultipartBody.Part> buildFileParts(@NonNull String partName, @NonNull List<File> files) {
        List<MultipartBody.Part> fileParts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
            fileParts.add(body);
        }
        return fileParts;
    }

    public void commitAnswer(Activity activity, boolean reLoad, String id,
                             String answer, List<File> fileList) {
        // Only a null token ends the call here, and the method returns without telling the view;
        // an empty token still goes on to the request.
        final String token = PreferenceStore.getInstance().getString("token");
        if (token == null) {
            return;
        }

        // The id and the answer text go as plain form parts beside the file parts, in the order
        // the service methods take them.
        RequestBody answerId = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        RequestBody contentStr = RequestBody.create(MediaType.parse("multipart/form-data"), answer);
        List<MultipartBody.Part> fileParts = buildFileParts("files", fileList);
        Observable<BaseResponse<Object>> observable;
        String url;
        // reLoad picks the continue-answer service call and its path label; otherwise the
        // first-submit call is used.
        if (reLoad) {
            observable = EasyDev.httpManager().getService(QuestionAnswerService.class).commitContinueQuestionAnswer(token,
                    answerId, contentStr, fileParts);
            url = "apz/wd/submitAnswerZw";
        } else {
            observable = EasyDev.httpManager().getService(QuestionAnswerService.class).commitQuestionAnswer(token,
                    answerId, contentStr, fileParts);
            url = "apz/wd/submitAnswer";
        }
        // url is assigned in two branches, so it is not effectively final; this final copy lets
        // the anonymous callback capture it.
        final String reUrl = url;
        // Binding to ActivityEvent.DESTROY ends the subscription when the activity is destroyed,
        // so no callback runs for a finished screen.
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<Object>>() {

                    @Override
                    public void onSucceed(BaseResponse<Object> teacherIndexBean) {
                        // The view may be null by the time the response arrives, so it is checked
                        // first. requestSuccess is reported before the screen-specific callback.
                        if (view != null) {
                            view.requestSuccess(reUrl);
                            view.commitAnswerSuccess();
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        handleRequestError(throwable.getMessage(), reUrl);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        handleRequestFail(code, message, reUrl);
                    }
                });
    }

    public void lockQuestion(Activity activity, String id, final boolean reLoad) {
        String token = PreferenceStore.getInstance().getString("token");
        // Unlike in commitAnswer, an empty token also counts as missing here, and the view is told
        // through tokenInvalid.
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }

        // The literal "2" is passed unchanged as the third argument of the lock call.
        Observable<BaseResponse<IsLockBean>> responseObservable = EasyDev.httpManager().getService(QuestionAnswerService.class).questionLock(
                token, id, "2");
        final String url = "apz/wd/quesLock";
        EasyDev.httpManager().commonFilterRequest(responseObservable, RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY), new NetRequestCallback<BaseResponse<IsLockBean>>() {
            @Override
            public void onSucceed(BaseResponse<IsLockBean> bean) {
                if (view != null) {
                    view.requestSuccess(url);
                    // reLoad is never sent to the server; it is only captured and handed back to
                    // the view on success.
                    view.questionLockSuccess(reLoad);
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                handleRequestError(throwable.getMessage(), url);
            }

            @Override
            public void onFailed(String code, String message) {
                handleRequestFail(code, message, url);
            }
        });
    }

    public void unlockQuestion(Activity activity, String id) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }

        Observable<BaseResponse<Object>> responseObservable = EasyDev.httpManager().getService(QuestionAnswerService.class)
                .questionUnLock(token, id);
        final String url = "apz/wd/quesUnLock";
        EasyDev.httpManager().commonFilterRequest(responseObservable, RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY), new NetRequestCallback<BaseResponse<Object>>() {

            @Override
            public void onSucceed(BaseResponse<Object> objectBaseResponse) {
                if (view != null) {
                    view.requestSuccess(url);
                    // A successful unlock reports through questionLockSuccess as well, always with
                    // true.
                    view.questionLockSuccess(true);
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                handleRequestError(throwable.getMessage(), url);
            }

            @Override
            public void onFailed(String code, String message) {
                handleRequestFail(code, message, url);
            }
        });
    }
}
