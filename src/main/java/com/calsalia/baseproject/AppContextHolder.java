/*
 * Holds one static Context: init stores it and getContext returns it, or null if init has not run
 * yet.
 */
package com.calsalia.baseproject;

import android.content.Context;

/**
 * 全局Context持有者：Application.onCreate 中调用 init，之后任意处可取应用Context
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context ctx) {
        // Prefers the application Context and falls back to ctx itself when that is null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
