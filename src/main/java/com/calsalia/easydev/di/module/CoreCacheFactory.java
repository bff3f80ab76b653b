/*
 * Supplies the CacheConfig through CoreModule.provideCache and rejects a null result; the binding
 * is tagged singleton-scoped in its metadata.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.cache.CacheConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreCacheFactory implements Factory<CacheConfig> {
    /**
     * Module that builds a default CacheConfig on each provideCache call.
     */
    private final CoreModule module;

    private CoreCacheFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public CacheConfig get() {
        return proxyProvideCache(module);
    }

    /**
     * This is the only way to construct the factory, because the constructor is private.
     */
    public static CoreCacheFactory create(CoreModule module) {
        return new CoreCacheFactory(module);
    }

    /**
     * Proxies {@link CoreModule#provideCache()}.
     */
    public static CacheConfig proxyProvideCache(CoreModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides unchanged before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideCache());
    }
}
