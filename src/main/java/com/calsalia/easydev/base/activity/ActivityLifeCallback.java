/*
 * Receives lifecycle events for every activity in the application and forwards them to one
 * IActivityLife object per activity. An object is created from the injected provider when an
 * activity implementing IBaseActivity is created, and stored in a shared map under the activity's
 * toString. Later callbacks look it up there and do nothing when no entry exists, and the destroy
 * callback removes the entry. When the activity allows it, a fragment callback is also registered
 * on its FragmentManager.
 */
package com.calsalia.easydev.base.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calsalia.easydev.base.fragment.FragmentLifeCallback;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Dispatches Activity lifecycle callbacks to a per-activity IActivityLife instance
 */
@Singleton
public class ActivityLifeCallback implements Application.ActivityLifecycleCallbacks {
    /**
     *  IActivityLife instances keyed by Activity.toString()
     */
    @Inject
    SimpleArrayMap<String, IActivityLife> mMapActivityLife;
    /**
     * Asked for a new lifecycle object each time an IBaseActivity is created without an existing
     * entry.
     */
    @Inject
    Provider<IActivityLife> mActivityLifeProvider;
    /**
     * Only resolved when an activity registers fragment callbacks; the factory wraps it so every
     * activity gets the same instance.
     */
    @Inject
    Lazy<FragmentLifeCallback> mFragmentLifeCallbackProvider;

    @Inject
    public ActivityLifeCallback() {}

    /**
     * Casts the stored object, so it fails with a ClassCastException if the entry is another
     * IActivityLife type, and returns null when no entry exists.
     */
    public ActivityLifeDelegate getActivityLife(String className) {
        return (ActivityLifeDelegate) mMapActivityLife.get(className);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Stays true for activities that are not IBaseActivity, so plain FragmentActivity
        // subclasses still get fragment callbacks.
        boolean useIFragment = true;

        if (activity instanceof IBaseActivity) {
            IActivityLife activityLife = mMapActivityLife.get(activity.toString());
            // An entry already present under the same key is reused instead of replaced.
            if (activityLife == null) {
                activityLife = mActivityLifeProvider.get();
                mMapActivityLife.put(activity.toString(), activityLife);
            }
            activityLife.onCreate(activity, savedInstanceState);
            useIFragment = ((IBaseActivity) activity).isUseFragment();
        }

        if (activity instanceof FragmentActivity && useIFragment) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // The second argument true also registers the callback for child fragments nested
            // inside this activity's fragments.
            fm.registerFragmentLifecycleCallbacks(mFragmentLifeCallbackProvider.get(), true);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(activity.toString());
        if (activityLife != null) {
            activityLife.onDestroy();
        }
        // Removed after onDestroy so the map does not keep an entry for a finished activity.
        mMapActivityLife.remove(activity.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Activities that never got an entry in onActivityCreated pass through the lookup methods
        // without any effect.
        IActivityLife activityLife = mMapActivityLife.get(activity.toString());
        if (activityLife != null) {
            activityLife.onPause();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(activity.toString());
        if (activityLife != null) {
            activityLife.onResume();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IActivityLife activityLife = mMapActivityLife.get(activity.toString());
        if (activityLife != null) {
            activityLife.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(activity.toString());
        if (activityLife != null) {
            activityLife.onStart();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(activity.toString());
        if (activityLife != null) {
            activityLife.onStop();
        }
    }
}
