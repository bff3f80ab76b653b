/*
 * Keeps an ordered list of open Activity instances without duplicates, plus a current activity
 * that is set separately. It can finish every listed activity, or all of them except those of one
 * class. Entries are added and removed only through the explicit calls here.
 */
package com.calsalia.easydev.other;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity 列表和当前显示的 Activity
 */
public class ActivityListManager {

    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    public void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAllActivities() {
        // The loop runs over a copy, so the list is not changed under the loop if finish leads
        // back to removeActivity. The list is then emptied in one step.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }

    /**
     * 关闭除 cls 之外的所有 Activity
     */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            // Classes are compared exactly, so a subclass of cls is still finished. Only instances
            // of cls stay in the list.
            if (activity.getClass() != cls) {
                activity.finish();
                mActivityList.remove(activity);
            }
        }
    }
}
