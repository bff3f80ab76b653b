/*
 * Builds RxLifecycle transformers that end a subscription when an Activity or Fragment reaches a
 * given lifecycle event. The events come from lifecycle subjects kept by the framework's activity
 * and fragment lifecycle callbacks.
 */
package com.calsalia.easydev.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.calsalia.easydev.EasyDev;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * 把请求绑定到页面生命周期: 到了指定事件就结束订阅。
 * 生命周期事件来自框架的 ActivityLifeCallback / FragmentLifeCallback, 页面须是 IBaseActivity 及其中的 Fragment。
 */
public class RxLifecycleUtils {

    public static <T> LifecycleTransformer<T> bindUntilEvent(Activity activity, ActivityEvent event) {
        // The page's record is looked up by its toString, so the lookup only finds a page whose
        // lifecycle the callbacks have recorded.
        return RxLifecycle.bindUntilEvent(EasyDev.getRingComponent().activityLifeCallback()
                .getActivityLife(activity.toString()).getLifecycleSubject(), event);
    }

    public static <T> LifecycleTransformer<T> bindUntilEvent(Fragment fragment, FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(EasyDev.getRingComponent().fragmentLifeCallback()
                .getFragmentLife(fragment.toString()).getLifecycleSubject(), event);
    }
}
