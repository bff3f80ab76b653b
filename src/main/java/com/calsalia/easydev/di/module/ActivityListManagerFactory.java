/*
 * Supplies the ActivityListManager by calling LifeModule.provideActivityListManager and rejecting
 * a null result; the binding carries singleton scope metadata.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.other.ActivityListManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActivityListManagerFactory implements Factory<ActivityListManager> {
    /**
     * Module that builds the manager; fixed at creation.
     */
    private final LifeModule module;

    private ActivityListManagerFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public ActivityListManager get() {
        return proxyProvideActivityListManager(module);
    }

    public static ActivityListManagerFactory create(LifeModule module) {
        return new ActivityListManagerFactory(module);
    }

    /** Proxies {@link LifeModule#provideActivityListManager()}. */
    public static ActivityListManager proxyProvideActivityListManager(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideActivityListManager());
    }
}
