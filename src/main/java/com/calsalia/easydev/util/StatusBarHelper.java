/*
 * Fluent builder that stores a status bar color, system UI visibility flags and an activity, then
 * applies them to the activity's window when apply is called.
 */
package com.calsalia.easydev.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置: create() 后设置颜色、系统界面模式(View.SYSTEM_UI_FLAG_* 的组合)和 Activity, apply() 生效
 */
public class StatusBarHelper {

    private int color;
    private int mode;
    private Activity activity;

    public static StatusBarHelper create() {
        return new StatusBarHelper();
    }

    public StatusBarHelper setColor(int color) {
        this.color = color;
        return this;
    }

    public StatusBarHelper setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public StatusBarHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        // The system-bar-backgrounds flag is needed for the window to draw the status bar color
        // set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Replaces every visibility flag with mode; if mode was never set, it is 0 and all flags
        // are cleared.
        window.getDecorView().setSystemUiVisibility(mode);
    }
}
