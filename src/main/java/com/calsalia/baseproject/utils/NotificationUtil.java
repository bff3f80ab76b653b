/*
 * Starts the app-notification settings action from the given Activity and identifies the app with
 * EXTRA_APP_PACKAGE set to this package name.
 */
package com.calsalia.baseproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 通知设置
 */
public class NotificationUtil {

    /**
     * 打开本应用的系统通知设置页
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
