/*
 * Stand-in for Tencent Cloud IM TUICore's TUICallback (sign-in service, not served by any
 * registry): the result callback of TUILogin.login / logout.
 */
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {

    void onSuccess();

    void onError(int code, String msg);
}
