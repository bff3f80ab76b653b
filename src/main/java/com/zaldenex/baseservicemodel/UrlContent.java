/*
 * Holds the service addresses as compile-time String constants: two base URLs, two strings that
 * put a fixed key in front of each base URL, and relative request paths. Because every value is a
 * constant expression, it can be used directly inside annotations, as the @POST paths in
 * ExercisesService do. Retrofit resolves such relative paths against whatever base URL its client
 * was built with. The class holds no state, and nothing in it needs calling in any order.
 */
package com.zaldenex.baseservicemodel;

/**
 * 用于存放接口地址的字符串，使用时获取对应静态字段的值即可
 **/
public class UrlContent {

    /**----------------------------------------服务配置地址--------------------------------------**/
    // 主站环境
    public static final String CLASS_BASE_URL = "https://k.classhub.example/boaokt/";
    /**
     * Built by joining the fixed prefix with CLASS_BASE_URL, so the value is the key, a colon,
     * then the full base address. It is still a constant expression, so it stays usable in
     * annotations. Changing CLASS_BASE_URL changes this value too.
     */
    public static final String USE_CLASS_BASE_URL = "net_base_url_key:" + CLASS_BASE_URL;
    //注销账号地址
    public static final String BASE_DELETE_ACCOUNT = "https://j.classhub.example/bajt/";
    /**
     * Same key-plus-address form as USE_CLASS_BASE_URL, but paired with the account-deletion base
     * address.
     */
    public static final String USE_DELETE_ACCOUNT_BASE_URL = "net_base_url_key:" + BASE_DELETE_ACCOUNT;

    /**---------------------------------------接口请求地址----------------------------------------**/
    /*通用*/
    //获取城市-年级等基础数据
    public static final String URL_GET_CITY_DATA = "apn/cityCode/getBaseData";
    //上传用户头像
    public static final String URL_UPLOAD_USER_PHOTO = "apz/wd/moreSetUserImg";


    /*首页*/
    //获取首页数据
    public static final String URL_GET_HOME_DATA = "apz/index/getSumInfo";
    //获取待回答数据
    public static final String URL_GET_NOT_ANSWER = "apz/wd/getWaitHdList";
    //获取更多待回答数据
    public static final String URL_GET_NOT_ANSWER_MORE = "apz/wd/getWaitHdPage";
    //老师启用首页底部导航红点提示接口
    public static final String URL_ANSWER_RED_INFO = "apz/wd/getQuesZsIsRed";
    //老师关闭首页底部导航红点提示接口
    public static final String URL_CLEAR_ANSWER_RED_INFO = "apz/wd/clearQuesZsIsRed";
    //已回答数据
    public static final String URL_GET_MY_ANSWER = "apz/wd/getMyAnswerList";
    //获取作业详情
    public static final String URL_GET_TEST_DETAIL = "apz/st/getStMap";

    /*我的*/
    //分数管理
    public static final String URL_GET_SCORE_LIST = "apz/wd/getXsScorePage";


    /*登录相关*/
    public static final String URL_PHONE_LOGIN = "apv/loginZs/getUserLogin";//手机号登录
    /**
     * Unlike the request paths, this constant and the next are complete web page addresses rather
     * than paths relative to a base URL.
     */
    public static final String URL_PRIVACY_POLICY_HTML = "https://k.classhub.example/ys/ys_teacher.html";//隐私政策网址
    public static final String URL_AGREEMENT_HTML = "https://k.classhub.example/ys/reg_teacher.html";//用户协议网址

    /*修改密码-重置密码*/
    public static final String URL_CHANGE_PWD = "apz/wd/moreUpdatePwd"; //修改密码
    /**
     * The change-password flow and the find-back-password flow each use their own
     * verification-code path, and the two paths sit under different prefixes.
     */
    public static final String URL_CHANGE_PWD_GET_CODE = "apz/wd/moreUpdatePwdYzm"; //修改密码页获取验证码
    public static final String URL_FIND_BACK_PWD_GET_CODE = "apv/loginZs/getForgetYzm"; //找回密码-获取验证码
    public static final String URL_FIND_BACK_PWD = "apv/loginZs/updateUserPwd"; //找回密码


    /*答疑*/
    //老师答疑服务列表
    public static final String URL_ANSWER_TEACHER_LIST = "apz/wd/myQuesUserList";
    //答疑-问题回复
    public static final String URL_COMMIT_QUESTION_ANSWER = "apz/wd/submitAnswer";
    //答疑-老师当前问题是否被其它老师锁定
    public static final String URL_QUESTION_IS_LOCK = "apz/wd/getQuesIsLock";
    //答疑-锁定该问题
    public static final String URL_QUESTION_LOCK = "apz/wd/quesLock";
    //答疑-老师解锁该问题
    public static final String URL_QUESTION_UNLOCK = "apz/wd/quesUnLock";
    //答疑-回答追问
    public static final String URL_COMMIT_CONTINUE_QUESTION_ANSWER = "apz/wd/submitAnswerZw";
    //获取问题答案详情
    public static final String URL_QUESTION_ANSWER_DETAIL = "apz/wd/getQuesInfo";
    //获取热门评论列表
    public static final String URL_GET_QUESTION_HOT_COMMENT_LIST = "apz/wd/getHotPlList";
    //获取最新评论列表
    public static final String URL_GET_QUESTION_NEW_COMMENT_LIST = "apz/wd/getLastPlList";
    //获取相似问题
    public static final String URL_GET_SIMILAR_QUESTION = "apz/wd/quesEsSearch";
    //将语音转换文字
    public static final String URL_AUDIO_TURN_WORDS = "apz/ques/getAudioText";


    /*自定义群聊*/
    //获取讨论区列表数据
    public static final String URL_GET_COMMENT_LIST = "apz/wd/getXsPlPage";

    //加载培训班评论列表数据
    public static final String URL_TRAIN_LOAD_COMMENT_LIST = "apn/stPl/getList";

    //获取撤回消息列表
    public static final String URL_MANAGER_REVOKE_MSG = "apn/shopXs/groupMsgRecall";



}
