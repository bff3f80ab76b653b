/*
 * Supplies an IActivityLife by calling LifeModule.provideActivityLife and rejecting a null result.
 * The scope metadata is empty, so the binding is unscoped and each get() yields a fresh
 * ActivityLifeDelegate from the module.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.base.activity.IActivityLife;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityLifeFactory implements Factory<IActivityLife> {
    /**
     * Module instance whose provider method does the real construction; assigned once through
     * create().
     */
    private final LifeModule module;

    private ActivityLifeFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public IActivityLife get() {
        return proxyProvideActivityLife(module);
    }

    /**
     * This is the only way to build the factory, because the constructor is private.
     */
    public static ActivityLifeFactory create(LifeModule module) {
        return new ActivityLifeFactory(module);
    }

    /** Proxies {@link LifeModule#provideActivityLife()}. */
    public static IActivityLife proxyProvideActivityLife(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides; there is no caching at all.
        return Preconditions.checkNotNullFromProvides(instance.provideActivityLife());
    }
}
