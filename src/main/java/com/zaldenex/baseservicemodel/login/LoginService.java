/*
 * Declares the Retrofit endpoints for login and password handling, each returning an RxJava
 * Observable of the shared BaseResponse wrapper.
 */
package com.zaldenex.baseservicemodel.login;

import com.calsalia.easydev.http.bean.BaseResponse;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * phoneLogin, findBackPwdGetCode and findBackPwd send only the versionId and sign headers with no
 * body, so all their input travels in those two headers. changePwdGetCode sends just the token
 * header. Only changePwd posts form fields: pwd, yzmCode and appLx.
 */
public interface LoginService {
    /**
     * 手机快捷登录
     */
    @POST("apv/loginZs/getUserLogin")
    Observable<BaseResponse<UserBean>> phoneLogin(@Header("versionId") String vSign, @Header("sign") String ss);

    /**
     * 修改登录密码获取验证码
     */
    @POST("apz/wd/moreUpdatePwdYzm")
    Observable<BaseResponse<Object>> changePwdGetCode(@Header("token") String token);

    /**
     * 修改登录密码
     */
    @POST("apz/wd/moreUpdatePwd")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> changePwd(@Header("token") String token, @Field("pwd") String pwd, @Field("yzmCode") String yzmCode,
                                                           @Field("appLx") String appLx);

    /**
     * 获取重置登录密码验证码
     */
    @POST("apv/loginZs/getForgetYzm")
    Observable<BaseResponse<Object>> findBackPwdGetCode(@Header("versionId") String vSign, @Header("sign") String ss);

    /**
     * 重置登录密码
     */
    @POST("apv/loginZs/updateUserPwd")
    Observable<BaseResponse<UserBean>> findBackPwd(@Header("versionId") String vSign, @Header("sign") String ss);
}
