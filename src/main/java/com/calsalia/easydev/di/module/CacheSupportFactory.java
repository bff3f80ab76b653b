/*
 * Supplies the CacheFactory by calling NetworkModule.provideCacheSupport and rejecting a null
 * result; the metadata marks it singleton-scoped.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.cache.support.CacheFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheSupportFactory implements Factory<CacheFactory> {
    /**
     * Module that constructs the CacheFactory; set once through create().
     */
    private final NetworkModule module;

    private CacheSupportFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public CacheFactory get() {
        return proxyProvideCacheSupport(module);
    }

    public static CacheSupportFactory create(NetworkModule module) {
        return new CacheSupportFactory(module);
    }

    /** Proxies {@link NetworkModule#provideCacheSupport()}. */
    public static CacheFactory proxyProvideCacheSupport(NetworkModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideCacheSupport());
    }
}
