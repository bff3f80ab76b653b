package com.calsalia.baseproject;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.baseproject.utils.MmkvStore;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

public class UserInfoUtils {



    /**
     * 保存用户信息
     */
    public static void saveUser(Context context, UserBean bean){
        // The context is otherwise unused, but a null context skips saving entirely.
        if(context == null) return;

        if(bean != null){
            //只将用户头像和用户名等信息保存到本地

            String userID = bean.getUserId();
            String userImId = bean.getUserImId();
            String userTel = bean.getTel();
            String userName = bean.getName();
            String userPhoto = bean.getUserPhoto();
            String userType = bean.getUserType();

            MmkvStore.getInstance().putString(PrefKeys.USER_ID, userID);//用户ID
            MmkvStore.getInstance().putString(PrefKeys.USER_IM_ID, userImId);//用户IM ID
            MmkvStore.getInstance().putString(PrefKeys.USER_TEL, userTel);//用户TEL

            // Name, photo and type are written only when non-null, so a null keeps the stored
            // value; ID, IM ID and tel are always written.
            if(userName != null){
                MmkvStore.getInstance().putString(PrefKeys.USER_NAME, userName);//用户名字
            }

            if(userPhoto != null){
                MmkvStore.getInstance().putString(PrefKeys.USER_PHOTO, userPhoto);//用户头像
            }

            if(userType != null){
                MmkvStore.getInstance().putString(PrefKeys.USER_TYPE, userType);//用户类型
            }

        }

    }

    /**
     * 获取用户信息
     */
    public static UserBean getUser(Context context){
        UserBean bean = new UserBean();

        // Returns null only for a null context; otherwise always a bean filled from whatever is
        // stored.
        if(context == null) return null;

        String userId = MmkvStore.getInstance().getString(PrefKeys.USER_ID);//用户ID
        String userImId = MmkvStore.getInstance().getString(PrefKeys.USER_IM_ID);//用户IM ID
        String userTel = MmkvStore.getInstance().getString(PrefKeys.USER_TEL);//用户TEL
        String userName = MmkvStore.getInstance().getString(PrefKeys.USER_NAME);//用户名字
        String userPhoto = MmkvStore.getInstance().getString(PrefKeys.USER_PHOTO);//用户头像
        String userType = MmkvStore.getInstance().getString(PrefKeys.USER_TYPE);//用户类型

        // Empty IDs, such as those left by clearUser, are skipped so the bean keeps its defaults;
        // name, photo and type copy empty values through.
        if(!TextUtils.isEmpty(userId)){
            bean.setUserId(userId);
        }

        if(!TextUtils.isEmpty(userImId)){
            bean.setUserImId(userImId);
        }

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

        // Clears by writing empty strings rather than removing keys. The token is cleared here
        // though saveUser never writes it.
        MmkvStore.getInstance().putString(PrefKeys.TOKEN,"");//用户token

        MmkvStore.getInstance().putString(PrefKeys.USER_ID,"");//用户ID
        MmkvStore.getInstance().putString(PrefKeys.USER_IM_ID,"");//用户IM ID
        MmkvStore.getInstance().putString(PrefKeys.USER_TEL,"");//用户TEL
        MmkvStore.getInstance().putString(PrefKeys.USER_NAME,"");//用户名字
        MmkvStore.getInstance().putString(PrefKeys.USER_PHOTO,"");//用户头像
        MmkvStore.getInstance().putString(PrefKeys.USER_TYPE,"");//用户类型
    }
}
