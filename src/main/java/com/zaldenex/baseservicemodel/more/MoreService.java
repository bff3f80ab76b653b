/*
 * Declares a Retrofit multipart POST that sends one file part to apz/wd/moreSetUserImg with the
 * token as a header, yielding a BaseResponse wrapping UserPhotoBean.
 */
package com.zaldenex.baseservicemodel.more;

import com.calsalia.easydev.http.bean.BaseResponse;
import com.zaldenex.baseservicemodel.more.bean.UserPhotoBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MoreService {

    @Multipart
    @POST("apz/wd/moreSetUserImg")
    Observable<BaseResponse<UserPhotoBean>> uploadUserPhoto(@Header("token")  String token, @Part MultipartBody.Part file);

}
