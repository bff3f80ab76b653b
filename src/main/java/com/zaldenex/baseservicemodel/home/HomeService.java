package com.zaldenex.baseservicemodel.home;

import com.calsalia.easydev.http.bean.BaseResponse;
import com.zaldenex.baseservicemodel.home.bean.HomeDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 首页网络请求
 */
public interface HomeService {
    /**
     * 获取首页数据
     *
     * @param mobLx 设备类型
     */
    @POST("apz/index/getSumInfo")
    @FormUrlEncoded
    Observable<BaseResponse<HomeDataBean>> getHomeData(@Header("token") String token, @Field("mobLx") String mobLx);
}
