/*
 * Runs the login screen's account requests: phone login, sending a reset code, resetting the
 * password, sending a change code and changing the password. Each method builds its request and
 * passes the observable to EasyDev's HTTP manager, bound to the activity until its DESTROY event.
 * The outcome is routed back tagged by endpoint path: success goes to the view as requestSuccess
 * plus a screen-specific call, while errors and failures go to the inherited handleRequestError
 * and handleRequestFail. The first three methods send an encrypted JSON payload. The last two need
 * a stored token instead and report tokenInvalid when it is empty.
 */
package com.zaldenex.login.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.baseproject.utils.EncryptUtils;
import com.calsalia.baseproject.utils.Md5Utils;
import com.calsalia.baseproject.utils.PreferenceStore;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.calsalia.easydev.util.RxLifecycleUtils;
import com.zaldenex.baseservicemodel.login.LoginService;
import com.zaldenex.baseservicemodel.login.bean.UserBean;
import com.zaldenex.login.mvp.model.imodel.ILoginBaseModel;
import com.zaldenex.login.mvp.view.iview.ILoginBaseView;

import io.reactivex.Observable;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import com.calsalia.easydev.EasyDev;

public class LoginBasePresenter extends BasePresenter<ILoginBaseView, ILoginBaseModel> {

    public LoginBasePresenter(ILoginBaseView iLoginBaseView, ILoginBaseModel iLoginBaseModel) {
        super(iLoginBaseView, iLoginBaseModel);
    }

    /**
     * The password is MD5-hashed before it enters the payload, so the plain password is never
     * serialized. For example, phone and pwd become the JSON object {"tel": phone, "pwd":
     * md5(pwd), "appLx": "2"}, with key order left to HashMap.
     */
    public void loginByPhone(Activity activity, String phone, String pwd){
        // Every encrypted call in this class passes the same apiVersion value as its first
        // argument.
        String  apiVersion = String.valueOf(2025082215L);
        String pwdMd5value = Md5Utils.md5( pwd );

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put( "tel", phone );
        paramsMap.put( "pwd", pwdMd5value );
        paramsMap.put("appLx", "2");

        // Gson turns the map into a flat JSON object of string values, and that text is what gets
        // encrypted.
        String s = new Gson().toJson( paramsMap );
        String encData;
        try {
            // If encryption fails, the view is told under this endpoint path and the method
            // returns before any request is built.
            encData = EncryptUtils.encrypt("YOUR_ENCRYPT_KEY", s);
        } catch (GeneralSecurityException e) {
            if (view != null)
                ((ILoginBaseView) view).requestError( "apv/loginZs/getUserLogin", "接口加密出错"  );
            return;
        }
        Observable<BaseResponse<UserBean>> observable = EasyDev.httpManager().getService( LoginService.class )
                .phoneLogin( apiVersion, encData );
        // Binding to the activity's DESTROY event stops the request from delivering results once
        // the screen is destroyed.
        EasyDev.httpManager().commonFilterRequest( observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<UserBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<UserBean> result) {
                        UserBean dataBean = result.getData();

                        // The view is checked for null before use, so a result that arrives while
                        // view is null is dropped.
                        if (view != null) {
                            ((ILoginBaseView) view).requestSuccess("apv/loginZs/getUserLogin");
                            ((ILoginBaseView) view).phoneLoginSuccess(dataBean);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        // Transport errors and server failure codes both go to BasePresenter
                        // handlers, tagged with the same endpoint path used on success.
                        handleRequestError(error.getMessage() , "apv/loginZs/getUserLogin");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        handleRequestFail(errorCode, errorMsg, "apv/loginZs/getUserLogin");
                    }
                }
        );
    }

    /**
     * Requests a reset code by sending only the phone number, encrypted the same way as login.
     * Success calls getSMCodeSuccess, which sendChangePwdCode also uses.
     */
    public void sendResetPwdCode(Activity activity, String phone){
        String apiVersion = String.valueOf(2025082215L);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put( "tel", phone );

        String s = new Gson().toJson( paramsMap );
        String encData = "";
        try {
            encData = EncryptUtils.encrypt("YOUR_ENCRYPT_KEY", s);
        } catch (GeneralSecurityException e) {
            if (view != null)
                ((ILoginBaseView) view).requestError( "apv/loginZs/getForgetYzm", "接口加密出错"  );

        }
        Observable<BaseResponse<Object>> observable = EasyDev.httpManager().getService( LoginService.class )
                .findBackPwdGetCode(apiVersion, encData );
        EasyDev.httpManager().commonFilterRequest( observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        if (view != null) {
                            ((ILoginBaseView) view).requestSuccess("apv/loginZs/getForgetYzm");
                            ((ILoginBaseView) view).getSMCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        handleRequestError(error.getMessage() , "apv/loginZs/getForgetYzm");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        handleRequestFail(errorCode, errorMsg, "apv/loginZs/getForgetYzm");
                    }
                }
        );
    }

    /**
     * Combines the phone, the received SMS code and the MD5 of the new password into one encrypted
     * payload. A successful reset hands the returned user to findPwdSuccess.
     */
    public void resetPassword(Activity activity, String phone, String SMCode, String pwd){
        String apiVersion = String.valueOf(2025082215L);
        String pwdMd5value = Md5Utils.md5( pwd );

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put( "tel", phone );
        paramsMap.put( "yzmCode", SMCode );
        paramsMap.put( "pwd", pwdMd5value );
        paramsMap.put("appLx", "2");

        String s = new Gson().toJson( paramsMap );
        String encData;
        try {
            encData = EncryptUtils.encrypt("YOUR_ENCRYPT_KEY", s);
        } catch (GeneralSecurityException e) {
            if (view != null)
                ((ILoginBaseView) view).requestError( "apv/loginZs/updateUserPwd", "接口加密出错"  );
            return;
        }
        Observable<BaseResponse<UserBean>> observable = EasyDev.httpManager().getService( LoginService.class )
                .findBackPwd( apiVersion, encData );
        EasyDev.httpManager().commonFilterRequest( observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<UserBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<UserBean> result) {
                        UserBean dataBean = result.getData();

                        if (view != null) {
                            ((ILoginBaseView) view).requestSuccess("apv/loginZs/updateUserPwd");
                            ((ILoginBaseView) view).findPwdSuccess(dataBean);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        handleRequestError(error.getMessage() , "apv/loginZs/updateUserPwd");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        handleRequestFail(errorCode, errorMsg, "apv/loginZs/updateUserPwd");
                    }
                }
        );
    }

    /**
     * Sends the saved token instead of an encrypted payload. An empty or missing token
     * (TextUtils.isEmpty covers both) reports tokenInvalid and sends nothing.
     */
    public void sendChangePwdCode(Activity activity){
        String token = PreferenceStore.getInstance().getString( "token" );
        if (TextUtils.isEmpty( token )){
            if (view != null) {
                ((ILoginBaseView) view).tokenInvalid();
            }
            return;
        }

        Observable<BaseResponse<Object>> observable = EasyDev.httpManager().getService( LoginService.class )
                .changePwdGetCode( token );
        EasyDev.httpManager().commonFilterRequest( observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        // The apz/wd/moreUpdatePwdYzm tag lets requestSuccess tell this request
                        // apart from the reset-code request, which triggers the same
                        // getSMCodeSuccess.
                        if (view != null) {
                            ((ILoginBaseView) view).requestSuccess("apz/wd/moreUpdatePwdYzm");
                            ((ILoginBaseView) view).getSMCodeSuccess();
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        handleRequestError(error.getMessage() , "apz/wd/moreUpdatePwdYzm");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        handleRequestFail(errorCode, errorMsg, "apz/wd/moreUpdatePwdYzm");
                    }
                }
        );
    }

    /**
     * code is the SMS code and toString is the new password. The password is MD5-hashed and sent
     * with the token as separate, unencrypted arguments, and success reuses findPwdSuccess like
     * the reset path.
     */
    public void updatePwd(Activity activity, String code, String toString) {
        String token = PreferenceStore.getInstance().getString( "token" );
        if (TextUtils.isEmpty( token )){
            if (view != null) {
                ((ILoginBaseView) view).tokenInvalid();
            }
            return;
        }

        String pwdMd5value = Md5Utils.md5( toString );

        // The arguments go in the order token, hashed password, code, then the literal "2", the
        // same value that login and reset send as appLx.
        Observable<BaseResponse<UserBean>> observable = EasyDev.httpManager().getService( LoginService.class )
                .changePwd(token, pwdMd5value, code, "2");
        EasyDev.httpManager().commonFilterRequest( observable,
                RxLifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY),
                new NetRequestCallback<BaseResponse<UserBean>>() {
                    @Override
                    public void onSucceed(BaseResponse<UserBean> result) {
                        UserBean dataBean = result.getData();

                        if (view != null) {
                            ((ILoginBaseView) view).requestSuccess("apz/wd/moreUpdatePwd");
                            ((ILoginBaseView) view).findPwdSuccess(dataBean);
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        handleRequestError(error.getMessage() , "apz/wd/moreUpdatePwd");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        handleRequestFail(errorCode, errorMsg, "apz/wd/moreUpdatePwd");
                    }
                }
        );
    }
}
