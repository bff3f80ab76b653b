/*
 * Stand-in for Tencent Cloud IM TUICore's TUILogin (sign-in service, not served by any registry):
 * records the signed-in IM user and answers the callback with success.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    private static String loginUser;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        // Never fails and ignores userSig, unlike TUILogin.
        loginUser = userId;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void logout(TUICallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static boolean isUserLogined() {
        return loginUser != null;
    }
}
