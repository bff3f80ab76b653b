/*
 * Reads the current display metrics and configuration from a Context's resources to report screen
 * pixels, convert units and classify tablets; each call re-reads the resources and nothing is
 * cached.
 */
package com.calsalia.baseproject.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, for example 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (pxValue / metrics.scaledDensity + 0.5f);
    }

    /**
     * 屏幕尺寸为 large 及以上视为平板
     */
    public static boolean isTablet(Context context) {
        // screenLayout packs several fields, so the mask keeps only the size bits; SIZE_LARGE and
        // SIZE_XLARGE pass the comparison.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
