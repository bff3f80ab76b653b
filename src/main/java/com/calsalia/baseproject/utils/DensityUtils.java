package com.calsalia.baseproject.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private DensityUtils() {
        // Utility class, not to be instantiated
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Sets the density so the chosen screen side spans designWidthInDp dp. Example: 1080px wide
     * with 360dp gives density 3.0, densityDpi 480.
     */
    private static void applyDensity(Application application, Activity activity, int designWidthInDp, boolean isAdaptWidth) {

        final DisplayMetrics systemDm = Resources.getSystem().getDisplayMetrics();
        final DisplayMetrics appDm = application.getResources().getDisplayMetrics();
        final DisplayMetrics actDm = activity.getResources().getDisplayMetrics();

        if (isAdaptWidth) {
            actDm.density = (float) actDm.widthPixels / designWidthInDp;
        } else {
            // For adaptToHeight the argument is a height in dp despite its name.
            actDm.density = (float) actDm.heightPixels / designWidthInDp;
        }
        // Keeps the system font-scale ratio, so user text size settings still apply.
        actDm.scaledDensity = actDm.density * (systemDm.scaledDensity / systemDm.density);
        actDm.densityDpi = (int) (160 * actDm.density);

        // App metrics are overwritten too, so resources loaded through the Application match the
        // activity.
        appDm.density = actDm.density;
        appDm.scaledDensity = actDm.scaledDensity;
        appDm.densityDpi = actDm.densityDpi;
    }

    /**
     * Adapt To Height
     * Sets the density so that the screen height equals the given dp value.
     *
     * @param activity         activity
     * @param designWidthInDp  height reference
     */
    public static void adaptToHeight(final Activity activity, final int designWidthInDp) {
        final Application application = activity.getApplication();
        applyDensity(application, activity, designWidthInDp, false);
    }


    /**
     * Adapt To Width
     * Sets the density so that the screen width equals the given dp value.
     *
     * @param activity         activity
     * @param designWidthInDp  width reference
     */
    public static void adaptToWidth(final Activity activity, final int designWidthInDp) {
        final Application application = activity.getApplication();
        applyDensity(application, activity, designWidthInDp,true);
    }

    /**
     * Copies the system metrics back into both the activity and the application.
     */
    public static void restoreDensity(final Activity activity) {

        final DisplayMetrics systemDm = Resources.getSystem().getDisplayMetrics();
        final DisplayMetrics appDm = activity.getApplication().getResources().getDisplayMetrics();
        final DisplayMetrics actDm = activity.getResources().getDisplayMetrics();

        actDm.density =  systemDm.density;
        actDm.scaledDensity =  systemDm.scaledDensity;
        actDm.densityDpi =  systemDm.densityDpi;

        appDm.density = systemDm.density;
        appDm.scaledDensity = systemDm.scaledDensity;
        appDm.densityDpi = systemDm.densityDpi;
    }



    /**
     * Whether the application density differs from the system density
     *
     * @param application application
     * @return true:change, false:not change
     */
    public static boolean isDensityChanged(Application application) {
        final DisplayMetrics systemDm = Resources.getSystem().getDisplayMetrics();
        final DisplayMetrics appDm = application.getResources().getDisplayMetrics();
        // Exact float comparison; any adapt call with a differing value counts as changed.
        return systemDm.density != appDm.density;
    }

    public static boolean isPortrait(Application application) {
        return application.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
