/*
 * Uploads a user photo for the more screen. uploadPhoto reads the stored token, sends the file as
 * a multipart part through MoreService and reports the outcome to the view. The request is bound
 * to the given fragment's lifecycle and is disposed when that fragment reaches DESTROY. Every
 * outcome carries the same request path string, which tells the view which call finished.
 */
package com.zaldenex.more.mvp.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.more.MoreService;
import com.zaldenex.baseservicemodel.more.bean.UserPhotoBean;
import com.zaldenex.more.mvp.model.imodel.IMoreModel;
import com.zaldenex.more.mvp.view.iview.IMoreView;

import io.reactivex.Observable;

import java.io.File;

import com.calsalia.easydev.EasyDev;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MorePresenter extends BasePresenter<IMoreView,IMoreModel> {
    public MorePresenter(IMoreView view, IMoreModel model) {
        super(view, model);
    }

    public void uploadPhoto(Fragment fragment,File file){
        String currToken = PreferenceStore.getInstance().getString("token");
        // A null file, or a null or empty token, ends the call here with code -1, and no request
        // is sent.
        if (file == null || TextUtils.isEmpty(currToken)){
            view.requestFail("apz/wd/moreSetUserImg","-1","参数错误");
            return;
        }

        // The file is sent as a generic byte stream under the form field "file", with the file's
        // own name as the part filename.
        RequestBody body=RequestBody.create(MediaType.parse("application/octet-stream"),file);
        MultipartBody.Part multipartBody=MultipartBody.Part.createFormData("file",file.getName(),body);

        Observable<BaseResponse<UserPhotoBean>> observable = EasyDev.httpManager().getService(MoreService.class).uploadUserPhoto(currToken, multipartBody);
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY), new NetRequestCallback<BaseResponse<UserPhotoBean>>() {
            @Override
            public void onSucceed(BaseResponse<UserPhotoBean> response) {
                // If view is null when the response arrives, both view callbacks are skipped.
                if (view != null){
                    view.requestSuccess("apz/wd/moreSetUserImg");
                    view.uploadPhotoSuccess(response.getData());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                // Transport errors and server failure codes both go to the shared base-class
                // handlers with the same path tag.
                handleRequestError(throwable.getMessage(),"apz/wd/moreSetUserImg");
            }

            @Override
            public void onFailed(String code, String message) {
                handleRequestFail(code,message,"apz/wd/moreSetUserImg");
            }
        });
    }

}
