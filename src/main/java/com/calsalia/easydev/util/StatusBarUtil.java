/*
 * Sets the status bar color from a color resource and switches between dark and light icons by
 * changing only the light-status-bar flag.
 */
package com.calsalia.easydev.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏颜色和图标颜色
 */
public class StatusBarUtil {

    /**
     * 由窗口绘制状态栏背景, 并设置颜色和图标颜色
     *
     * @param dark     true 深色图标(用于浅色背景)
     * @param colorRes 状态栏颜色资源
     */
    public static void setStatusBar(Activity activity, boolean dark, int colorRes) {
        Window window = activity.getWindow();
        // A translucent status bar overrides the color that is set, so that flag is cleared before
        // the window draws the background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBarColor(activity, dark, colorRes);
    }

    /**
     * 只设置状态栏颜色和图标颜色
     */
    public static void setStatusBarColor(Activity activity, boolean dark, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decorView = window.getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes and every
        // other flag stays as it was.
        int visibility = decorView.getSystemUiVisibility();
        if (dark) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
