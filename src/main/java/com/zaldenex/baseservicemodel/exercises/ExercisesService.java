/*
 * Declares two Retrofit form-encoded POST calls whose paths come from UrlContent constants. Each
 * method returns an RxJava Observable that emits the parsed BaseResponse once subscribed. The
 * detail call also sends a token request header; the comment-list call sends none.
 */
package com.zaldenex.baseservicemodel.exercises;

import com.calsalia.easydev.http.bean.BaseResponse;
import com.zaldenex.baseservicemodel.UrlContent;
import com.zaldenex.baseservicemodel.exercises.bean.ExercisesBean;
import com.zaldenex.baseservicemodel.exercises.bean.TestCommentBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ExercisesService {

    /**
     * 获取作业详情
     * @param zyId 作业id
     */
    @FormUrlEncoded
    @POST(UrlContent.URL_GET_TEST_DETAIL)
    Observable<BaseResponse<ExercisesBean>> getTestDetail(@Header("token") String token, @Field("stId") String stId, @Field("zyId") String zyId);

    /**
     * 培训讨论区加载数据
     * @param zyId 作业id
     */
    @FormUrlEncoded
    @POST(UrlContent.URL_TRAIN_LOAD_COMMENT_LIST)
    Observable<BaseResponse<ArrayList<TestCommentBean>>> loadCommentList(@Field("stId") String stId, @Field("zyId") String zyId, @Field("lastId") String lastId);
}
