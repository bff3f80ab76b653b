/*
 * Tracks whether any activity of the application is in the foreground by registering itself for
 * activity lifecycle callbacks when the single instance is first created. A count of started
 * activities rises in onActivityStarted and falls in onActivityStopped. Resuming any activity sets
 * the foreground flag, and it is cleared only when that count falls to zero. The status field is a
 * separate integer that callers read and write, and no callback touches it.
 */
package com.calsalia.baseproject.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录应用是否处于前台
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityLifecycleTracker instance;
    public int status = 0;
    private Application application;
    private boolean isForeground;
    private int startedCount;

    private ActivityLifecycleTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Only the first call's application is registered; later calls return the existing tracker and
     * ignore their argument.
     */
    public static ActivityLifecycleTracker getInstance(Application application) {
        if (instance == null) {
            instance = new ActivityLifecycleTracker(application);
        }
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public boolean isForeground() {
        return this.isForeground;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.isForeground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --this.startedCount;
        // When one activity opens another, the new one starts before the old one stops, so the
        // count stays above zero and the flag stays set.
        if (this.startedCount == 0) {
            this.isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
