/*
 * Loads one question's detail and submits an answer with file attachments for an
 * IQuestionPreviewView. Both instance methods read the token from PreferenceStore and build a
 * QuestionAnswerService Observable. They pass it to commonFilterRequest bound to the activity's
 * DESTROY event, and view callbacks run only when view is non-null. The static buildFileParts
 * turns attachment files into multipart parts, which commitAnswer sends to one of two submit
 * endpoints.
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
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionPreviewModel;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionPreviewView;
import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionPreviewPresenter extends BasePresenter<IQuestionPreviewView, IQuestionPreviewModel> {
    public QuestionPreviewPresenter(IQuestionPreviewView iBaseView, IQuestionPreviewModel iBaseModel) {
        super(iBaseView, iBaseModel);
    }

    /**
     * Makes one form-data part per file, all under the same partName, with each file's own name as
     * the filename and its bytes sent as application/octet-stream. For "files" and [a.jpg, b.png]
     * it returns two parts named "files", with filenames a.jpg and b.png. An empty list gives an
     * empty result. The result is sized to files.size() because exactly one part is added per
     * file.
     */
    public static List<MultipartBody.Part> buildFileParts(@NonNull String partName, @NonNull List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // OkHttp's RequestBody.create with a File does not read the file now; the contents are
            // read when the request body is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
            parts.add(filePart);
        }
        return parts;
    }

    /**
     * All three outcomes call requestSuccess. The view then gets getQuestionDetailSuccess with the
     * possibly null data, or getQuestionDetailFail.
     */
    public void loadQuestionDetail(Activity activity, String questionId) {
        String token = PreferenceStore.getInstance().getString("token");
        if (TextUtils.isEmpty(token)) {
            if (view != null) {
                view.tokenInvalid();
            }
            return;
        }
        Observable<BaseResponse<QuestionDetailBean>> observable = EasyDev.httpManager().
                getService(QuestionAnswerService.class).
                getQuestionDetail(token, questionId);
        EasyDev.httpManager().
                commonFilterRequest(observable,
                        RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                        new NetRequestCallback<BaseResponse<QuestionDetailBean>>() {
                            @Override
                            public void onSucceed(BaseResponse<QuestionDetailBean> retValue) {
                                final QuestionDetailBean questionDetailBean = retValue.getData();
                                if (view != null) {
                                    final String apiName = "apz/wd/getQuesInfo";
                                    view.requestSuccess(apiName);
                                    view.getQuestionDetailSuccess(questionDetailBean);
                                }
                            }

                            @Override
                            public void onError(HttpThrowable throwable) {
                                final String apiName = "apz/wd/getQuesInfo";
                                handleRequestError(throwable.getMessage(), apiName);
                                if (view != null) {
                                    view.requestSuccess(apiName);
                                    view.getQuestionDetailFail();
                                }
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                final String apiName = "apz/wd/getQuesInfo";
                                handleRequestFail(s, s1, apiName);
                                if (view != null) {
                                    view.requestSuccess(apiName);
                                    view.getQuestionDetailFail();
                                }
                            }
                        });

    }


    /**
     * isContinue picks the "apz/wd/submitAnswerZw" endpoint or the "apz/wd/submitAnswer" endpoint.
     * Both receive the same token, text bodies and file parts. attachFileList must be non-null,
     * because buildFileParts reads its size and iterates over it.
     */
    public void commitAnswer(Activity activity, boolean isContinue, String
            question, String answerId, List<File> attachFileList) {
        String token = PreferenceStore.getInstance().getString("token");
        // Only a null token returns here, and it returns without calling tokenInvalid on the view.
        if (token == null) {
            return;
        }
        // The question text and answerId travel as multipart/form-data string bodies alongside the
        // file parts.
        RequestBody answerContent = RequestBody.create(MediaType.parse("multipart/form-data"), question);
        RequestBody answerIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), answerId);
        final List<MultipartBody.Part> parts = buildFileParts("files", attachFileList);
        // apiName is assigned exactly once in each branch. That makes it effectively final, so the
        // anonymous callback below can read it.
        String apiName;
        Observable<BaseResponse<Object>> commitAnswerFlow;
        if (isContinue) {
            apiName = "apz/wd/submitAnswerZw";
            commitAnswerFlow = EasyDev.httpManager().getService(QuestionAnswerService.class).
                    commitContinueQuestionAnswer(token, answerContent, answerIdBody, parts);
        } else {
            apiName = "apz/wd/submitAnswer";
            commitAnswerFlow = EasyDev.httpManager().getService(QuestionAnswerService.class).
                    commitQuestionAnswer(token, answerContent, answerIdBody, parts);
        }
        EasyDev.httpManager().
                commonFilterRequest(commitAnswerFlow,
                        RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                        new NetRequestCallback<BaseResponse<Object>>() {
                            @Override
                            public void onSucceed(BaseResponse<Object> retValue) {
                                if (view != null) {
                                    view.requestSuccess(apiName);
                                    view.commitAnswerSuccess();
                                }
                            }

                            // Submit errors go only to the base handlers, and the view gets no
                            // failure call.
                            @Override
                            public void onError(HttpThrowable throwable) {
                                handleRequestError(throwable.getMessage(), apiName);
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                handleRequestFail(s, s1, apiName);
                            }
                        });
    }
}
