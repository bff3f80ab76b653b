package com.calsalia.baseproject;

/**
 * Key names under which values are stored in PreferenceStore; renaming one leaves data saved under the
 * old name unreachable.
 */
public class PrefKeys {
    public static final String USER_ID = "user_ID";//用户主键ID
    public static final String USER_IM_ID = "user_im_ID";//用户im主键ID
    public static final String USER_TEL = "user_tel";//用户手机号
    public static final String USER_NAME = "user_name";//用户名
    public static final String USER_PHOTO = "user_photo";//用户头像
    public static final String USER_TYPE = "user_type";//用户类型
    public static final String TOKEN = "token";//用户token
    public static final String SYSTEM_PHONE_TIME_DIFFERENCE = "system_phone_time_difference";//服务器时间与系统时间的时间差
    public static final String IS_SHOW_PRIVACY_POLICY = "is_show_privacy_policy";//是否展示过隐私政策

    public static final String APP_UPDATE_WIN_DATE = "app_update_win_date";//app更新弹窗日期
    public static final String APP_UPDATE_BEAN = "app_update_bean";//最新版本信息
}
