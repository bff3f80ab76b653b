/*
 * Declares the lifecycle bindings. The list manager, crash diary, permission manager and the two
 * String-keyed maps of activity and fragment lifecycle objects are singleton-scoped. The providers
 * for the lifecycle objects themselves are unscoped.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.base.activity.ActivityLifeDelegate;
import com.calsalia.easydev.base.activity.IActivityLife;
import com.calsalia.easydev.base.fragment.FragmentLifeImpl;
import com.calsalia.easydev.base.fragment.IFragmentLife;
import com.calsalia.easydev.other.ActivityListManager;
import com.calsalia.easydev.other.CrashDiary;
import com.calsalia.easydev.other.PermissionManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LifeModule {
    @Provides
    @Singleton
    ActivityListManager provideActivityListManager() {
        return new ActivityListManager();
    }

    @Provides
    @Singleton
    CrashDiary provideCrashDiary() {
        return new CrashDiary();
    }

    /**
     * Unscoped: each injection gets its own ActivityLifeDelegate, while the String-keyed
     * IActivityLife map below is shared as a singleton.
     */
    @Provides
    IActivityLife provideActivityLife() {
        return new ActivityLifeDelegate();
    }

    @Provides
    @Singleton
    SimpleArrayMap<String, IActivityLife> provideActivityLifeMap() {
        return new SimpleArrayMap<>();
    }

    /**
     * Also unscoped, so each request yields a new FragmentLifeImpl.
     */
    @Provides
    IFragmentLife provideFragmentLife() {
        return new FragmentLifeImpl();
    }

    @Provides
    @Singleton
    SimpleArrayMap<String, IFragmentLife> provideFragmentLifeMap() {
        return new SimpleArrayMap<>();
    }

    @Provides
    @Singleton
    PermissionManager providePermissionManager() {
        return new PermissionManager();
    }
}
