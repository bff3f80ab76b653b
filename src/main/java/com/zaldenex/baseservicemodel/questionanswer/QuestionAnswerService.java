/*
 * Declares the Retrofit endpoints for the question-and-answer data. Every method is a POST to a
 * relative apz/ path that sends the caller's token as a "token" header and returns an RxJava
 * Observable of BaseResponse wrapping a bean from the bean package. Simple lookups send
 * form-encoded fields, the two answer submissions send multipart bodies, and several list
 * endpoints take a lastId form field. Because the paths have no leading slash, Retrofit resolves
 * them against the path of its base URL, which Retrofit requires to end in a slash.
 */
package com.zaldenex.baseservicemodel.questionanswer;

import com.calsalia.easydev.http.bean.BaseResponse;
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerRedInfo;
import com.zaldenex.baseservicemodel.questionanswer.bean.AnswerTeacherRetBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.IsLockBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.MyAnswerListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.NotAnswerListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionCommentRetBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionDetailCommentListBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.ScoreRetBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.SimilarQuestionRetBean;
import com.zaldenex.baseservicemodel.questionanswer.bean.TurnWordsBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface QuestionAnswerService {

    /**
     * Sends no body, only the token header; the response carries the two int counters of
     * AnswerRedInfo.
     */
    @POST("apz/wd/getQuesZsIsRed")
    Observable<BaseResponse<AnswerRedInfo>> getRedInfo(@Header("token") String token);

    @FormUrlEncoded
    @POST("apz/wd/getMyAnswerList")
    Observable<BaseResponse<MyAnswerListBean>> getMyAnswerList(@Header("token") String token,
                                                                         @Field("lastId") String lastId,
                                                                         @Field("userIds") String userIds,
                                                                         @Field("scores") String scores,
                                                                         @Field("dt1") String dt1,
                                                                         @Field("dt2") String dt2);

    /**
     * Returns the same IsLockBean type as questionLock, so one parser reads the result of both the
     * query and the lock call.
     */
    @FormUrlEncoded
    @POST("apz/wd/getQuesIsLock")
    Observable<BaseResponse<IsLockBean>> questionIsLock(@Header("token") String token,
                                                               @Field("quesId") String quesId);

    /**
     * Posts under apz/ques rather than apz/wd like the other methods, sending audioId and hdLx as
     * form fields.
     */
    @FormUrlEncoded
    @POST("apz/ques/getAudioText")
    Observable<BaseResponse<TurnWordsBean>> audioTurnWords(@Header("token") String token,
                                                                     @Field("audioId") String audioId,
                                                                     @Field("hdLx") String hdLx);

    @FormUrlEncoded
    @POST("apz/wd/quesLock")
    Observable<BaseResponse<IsLockBean>> questionLock(@Header("token") String token,
                                                                @Field("quesId") String quesId,
                                                                @Field("lockLx") String lockLx);

    /**
     * Unlike questionLock, it takes no lockLx field and types its payload as Object.
     */
    @FormUrlEncoded
    @POST("apz/wd/quesUnLock")
    Observable<BaseResponse<Object>> questionUnLock(@Header("token") String token,
                                                                @Field("quesId") String quesId);



    @FormUrlEncoded
    @POST("apz/wd/clearQuesZsIsRed")
    Observable<BaseResponse<Object>> clearRedInfo(@Header("token") String token,
                                                                                @Field("lx") String lx);

    /**
     * The Java parameter is named id but goes out under the form key quesId, which is the name the
     * server receives.
     */
    @FormUrlEncoded
    @POST("apz/wd/quesEsSearch")
    Observable<BaseResponse<SimilarQuestionRetBean>> getSimilarQuestion(@Header("token") String token, @Field("quesId") String id);


    /**
     * Sends only the token header; getNotAnswerListMore returns the same NotAnswerListBean type
     * but adds a lastId form field, so one parser serves both calls.
     */
    @POST("apz/wd/getWaitHdList")
    Observable<BaseResponse<NotAnswerListBean>> getNotAnswerList(@Header("token") String token);

    @FormUrlEncoded
    @POST("apz/wd/getWaitHdPage")
    Observable<BaseResponse<NotAnswerListBean>> getNotAnswerListMore(@Header("token") String token, @Field("lastId") String lastId);


    @FormUrlEncoded
    @POST("apz/wd/getQuesInfo")
    Observable<BaseResponse<QuestionDetailBean>> getQuestionDetail(@Header("token") String token, @Field("quesId") String id);

    /**
     * The hot and the latest comment lists send the same fields and share
     * QuestionDetailCommentListBean, differing only in path; quesId and lastId come from the id
     * and lastID parameters.
     */
    @FormUrlEncoded
    @POST("apz/wd/getHotPlList")
    Observable<BaseResponse<QuestionDetailCommentListBean>> getQuestionHotCommentList(@Header("token") String token, @Field("quesId") String id, @Field("lastId") String lastID);

    @FormUrlEncoded
    @POST("apz/wd/getLastPlList")
    Observable<BaseResponse<QuestionDetailCommentListBean>> getQuestionNewCommentList(@Header("token") String token, @Field("quesId") String id, @Field("lastId") String lastID);

    @POST("apz/wd/myQuesUserList")
    Observable<BaseResponse<AnswerTeacherRetBean>> getAnswerTeachers(@Header("token") String token);


    @Multipart
    @POST("apz/wd/submitAnswer")
    Observable<BaseResponse<Object>> commitQuestionAnswer(@Header("token") String token,
                                                                    @Part("quesId") RequestBody questId,
                                                                    @Part("bodyArray") RequestBody jsonStr,
                                                                    @Part List<MultipartBody.Part> parts);


    /**
     * Same three-part layout as commitQuestionAnswer with only the path changed, so one request
     * builder can serve both.
     */
    @Multipart
    @POST("apz/wd/submitAnswerZw")
    Observable<BaseResponse<Object>> commitContinueQuestionAnswer(@Header("token") String token,
                                                                    @Part("quesId") RequestBody questId,
                                                                    @Part("bodyArray") RequestBody jsonStr,
                                                                    @Part List<MultipartBody.Part> parts);


    @FormUrlEncoded
    @POST("apz/wd/getXsPlPage")
    Observable<BaseResponse<QuestionCommentRetBean>> getCommentList(@Header("token") String token,
                                                                              @Field("lastId") String lastId);


    /**
     * Sends two form fields, lastId and lastDt, whereas getCommentList sends only lastId.
     */
    @FormUrlEncoded
    @POST("apz/wd/getXsScorePage")
    Observable<BaseResponse<ScoreRetBean>> getScoreList(@Header("token") String token,
                                                                  @Field("lastId") String lastId,
                                                                  @Field("lastDt") String lastDt);

}
