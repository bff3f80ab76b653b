/*
 * Declares the form-encoded request for province, city and district data, posted with a ts field
 * and carrying a fixed net_base_url_key header whose value is a separate base address.
 */
package com.zaldenex.baseservicemodel.main;

import com.calsalia.easydev.http.bean.BaseResponse;
import com.zaldenex.baseservicemodel.main.bean.CityDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 获取城市信息
 */
public interface MainService {
    @POST("apn/cityCode/getBaseData")
    @FormUrlEncoded
    @Headers("net_base_url_key:https://api.service.example/base/")
    Observable<BaseResponse<CityDataBean>> getCityData(@Field("ts") String ts);
}
