/*
 * Passes an activity's result and saved-state events on to the UMShareAPI instance for that
 * activity. Both methods are plain pass-throughs that keep no state of their own.
 */
package com.calsalia.umengsharelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享模块入口：把页面回调转交给友盟分享SDK
 */
public class ShareUtil {

    /**
     * 分享/授权结果回调，需在Activity.onActivityResult中调用
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存分享状态，需在Activity.onSaveInstanceState中调用
     */
    public static void saveInstanceState(Activity activity, Bundle outState) {
        UMShareAPI.get(activity).onSaveInstanceState(outState);
    }
}
