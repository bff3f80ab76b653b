/*
 * Tracks one activity's lifecycle for the framework. Each callback sends a matching event to a
 * PublishSubject, and creation and destruction also register the activity in the shared activity
 * list and, when the activity asks for it, the event bus. Resume and stop keep the list's current
 * activity in step. onCreate must run first because it stores the activity and every later
 * callback reads it.
 */
package com.calsalia.easydev.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.subjects.PublishSubject;

import com.calsalia.easydev.EasyDev;

/**
 * IActivityLife的默认实现, 代理Activity生命周期的操作
 */
public class ActivityLifeDelegate implements IActivityLife {
    private Activity activity;
    /**
     * Subscribers only see events emitted after they subscribe, so one added after CREATE never
     * receives CREATE.
     */
    private final PublishSubject<ActivityEvent> lifecycleSubject =
            PublishSubject.create();

    public PublishSubject<ActivityEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        // Sent before the activity is added to the list or the bus.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        //intent配置
        Intent intent = activity.getIntent();
        //不添加到Activity List中
        boolean isNotAddActivityList =
                intent != null && intent.getBooleanExtra("is_not_add_activity_list", false);
        if (!isNotAddActivityList) {
            EasyDev.activityListManager().addActivity(activity);
        }

        // Casting assumes an IBaseActivity; ActivityLifeCallback only creates delegates for such
        // activities.
        if (((IBaseActivity) this.activity).isUseEventBus()) {
            EasyDev.busManager().register(this.activity);
        }
    }

    @Override
    public void onStart() {
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        EasyDev.activityListManager().setCurrentActivity(activity);
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    public void onStop() {
        // Clears the current activity only if it is still this one, since another activity may
        // have resumed and taken that slot before this one stops.
        if (EasyDev.activityListManager().getCurrentActivity() == activity) {
            EasyDev.activityListManager().setCurrentActivity(null);
        }
        lifecycleSubject.onNext(ActivityEvent.STOP);
    }

    @Override
    public void onDestroy() {
        // The event goes out before cleanup, while the activity reference is still set.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        EasyDev.activityListManager().removeActivity(activity);

        if (((IBaseActivity) activity).isUseEventBus()) {
            EasyDev.busManager().unregister(activity);
        }
        // Dropping the reference keeps a destroyed activity from being held by this delegate.
        activity = null;
    }

    /**
     * Does nothing; nothing is saved into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


}
