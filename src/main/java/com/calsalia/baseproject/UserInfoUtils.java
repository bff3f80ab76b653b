/*
 * Copies selected UserBean fields into PreferenceStore under PrefKeys names, rebuilds a UserBean
 * from those entries, and blanks them on logout. saveUser, getUser and clearUser all use the same
 * six user keys, so a field added to one method must be added to the others. clearUser also blanks
 * the token. The context is only checked for null; storage always goes through
 * PreferenceStore.getInstance().
 */
package com.calsalia.baseproject;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.baseproject.utils.PreferenceStore;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

public class UserInfoUtils {



    /**
     * 保存用户信息
     */
    public static void saveUser(Context context, UserBean bean){
        // A null context or a null bean writes nothing, so the earlier saved values stay.
        if(context == null) return;

        if(bean != null){
            //只将用户头像和用户名等信息保存到本地

            String userID = bean.getUserId();
            String userImId = bean.getUserImId();
            String userTel = bean.getTel();
            String userName = bean.getName();
            String userPhoto = bean.getUserPhoto();
            String userType = bean.getUserType();

            // ID, IM ID and phone are written even when null, replacing earlier values. Name,
            // photo and type are written only when non-null, so a null from the bean keeps the
            // value saved before.
            PreferenceStore.getInstance().putString(PrefKeys.USER_ID, userID);//用户ID
            PreferenceStore.getInstance().putString(PrefKeys.USER_IM_ID, userImId);//用户IM ID
            PreferenceStore.getInstance().putString(PrefKeys.USER_TEL, userTel);//用户TEL

            if(userName != null){
                PreferenceStore.getInstance().putString(PrefKeys.USER_NAME, userName);//用户名字
            }

            if(userPhoto != null){
                PreferenceStore.getInstance().putString(PrefKeys.USER_PHOTO, userPhoto);//用户头像
            }

            if(userType != null){
                PreferenceStore.getInstance().putString(PrefKeys.USER_TYPE, userType);//用户类型
            }

        }

    }

    /**
     * 获取用户信息
     */
    public static UserBean getUser(Context context){
        // The bean is created before the context check, but a null context still returns null
        // rather than an empty bean.
        UserBean bean = new UserBean();

        if(context == null) return null;

        String userId = PreferenceStore.getInstance().getString(PrefKeys.USER_ID);//用户ID
        String userImId = PreferenceStore.getInstance().getString(PrefKeys.USER_IM_ID);//用户IM ID
        String userTel = PreferenceStore.getInstance().getString(PrefKeys.USER_TEL);//用户TEL
        String userName = PreferenceStore.getInstance().getString(PrefKeys.USER_NAME);//用户名字
        String userPhoto = PreferenceStore.getInstance().getString(PrefKeys.USER_PHOTO);//用户头像
        String userType = PreferenceStore.getInstance().getString(PrefKeys.USER_TYPE);//用户类型

        // ID and IM ID are skipped when null or "", so the bean keeps its defaults. Name, photo
        // and type are skipped only on null, so the "" left by clearUser is copied in. For
        // example, after clearUser the bean has name "" while userId is left unset.
        if(!TextUtils.isEmpty(userId)){
            bean.setUserId(userId);
        }

        if(!TextUtils.isEmpty(userImId)){
            bean.setUserImId(userImId);
        }

        // Phone is set unconditionally, even when the store returns null or "".
        bean.setTel(userTel);

        if(userName != null){
            bean.setName(userName);
        }

        if(userPhoto != null){
            bean.setUserPhoto(userPhoto);
        }

        if(userType != null){
            bean.setUserType(userType);
        }


        return bean;
    }



    /**
     * 清除当前持久化的用户信息
     */
    public static void clearUser(Context context) {
        if(context == null) return;

        // Keys are overwritten with "" rather than removed; getUser treats "" as absent only for
        // the two ID fields.
        PreferenceStore.getInstance().putString(PrefKeys.TOKEN,"");//用户token

        PreferenceStore.getInstance().putString(PrefKeys.USER_ID,"");//用户ID
        PreferenceStore.getInstance().putString(PrefKeys.USER_IM_ID,"");//用户IM ID
        PreferenceStore.getInstance().putString(PrefKeys.USER_TEL,"");//用户TEL
        PreferenceStore.getInstance().putString(PrefKeys.USER_NAME,"");//用户名字
        PreferenceStore.getInstance().putString(PrefKeys.USER_PHOTO,"");//用户头像
        PreferenceStore.getInstance().putString(PrefKeys.USER_TYPE,"");//用户类型
    }
}
