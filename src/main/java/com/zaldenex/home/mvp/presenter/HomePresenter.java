/*
 * Loads the home summary for the home view. It reads the stored token, requests the summary with
 * that token and the stored time offset, and reports the outcome back to the view. The request is
 * bound to the given fragment's lifecycle, so it is disposed when the fragment is destroyed. Every
 * path calls view methods only after checking that view is not null.
 */
package com.zaldenex.home.mvp.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.calsalia.baseproject.StorageUtils;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.home.HomeService;
import com.zaldenex.baseservicemodel.home.bean.HomeDataBean;
import com.zaldenex.home.mvp.model.imodel.IHomeModel;
import com.zaldenex.home.mvp.view.iview.IHomeView;

import io.reactivex.Observable;

import com.calsalia.easydev.EasyDev;

/**
 * Description  : 主页Presenter
 */
public class HomePresenter extends BasePresenter<IHomeView, IHomeModel> {


    public HomePresenter(IHomeView view, IHomeModel model) {
        super(view, model);
    }

    public void loadHomeData(Fragment fragment){
        String token = PreferenceStore.getInstance().getString("token");
        // Without a token no request is sent: the view is told the session is invalid and that
        // loading failed, so its refresh state still ends.
        if(TextUtils.isEmpty(token)){
            if(null != view){
                view.tokenInvalid();
                view.getHomeDataFail();
            }
            return;
        }
        Observable<BaseResponse<HomeDataBean>> observable = EasyDev.httpManager().getService(HomeService.class).getHomeData(token, StorageUtils.getTimeDifference());
        EasyDev.httpManager().commonFilterRequest(observable, RxLifecycleUtils.bindUntilEvent(fragment, FragmentEvent.DESTROY),new NetRequestCallback<BaseResponse<HomeDataBean>>(){

            @Override
            public void onSucceed(BaseResponse<HomeDataBean> result) {
                // getData may be null, and it is passed on anyway; the view decides how to treat a
                // null bean.
                HomeDataBean homeDataBean = result.getData();
                if(null != view){
                    view.requestSuccess("apz/index/getSumInfo");
                    view.getHomeDataSuccess(homeDataBean);
                }
            }

            @Override
            public void onError(HttpThrowable t) {
                // Both failure paths hand the message, code and URL to the base presenter's
                // handlers before telling the view that loading failed.
                handleRequestError(t.getMessage(), "apz/index/getSumInfo");
                if(null != view){
                    view.requestSuccess("apz/index/getSumInfo");
                    view.getHomeDataFail();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                handleRequestFail(code, msg, "apz/index/getSumInfo");
                if(null != view){
                    view.requestSuccess("apz/index/getSumInfo");
                    view.getHomeDataFail();
                }
            }


        });
    }
}
