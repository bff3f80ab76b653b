/*
 * Supplies the SimpleArrayMap from String to DiskCache through NetworkModule.provideDiskCacheMap
 * and rejects a null result. The metadata marks the binding singleton-scoped, and that scope is
 * what lets different consumers see the same map when the component reuses the first result.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.cache.support.DiskCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DiskCacheMapFactory implements Factory<SimpleArrayMap<String, DiskCache>> {
    /**
     * Module that builds the map; set once by create().
     */
    private final NetworkModule module;

    private DiskCacheMapFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public SimpleArrayMap<String, DiskCache> get() {
        return proxyProvideDiskCacheMap(module);
    }

    public static DiskCacheMapFactory create(NetworkModule module) {
        return new DiskCacheMapFactory(module);
    }

    /** Proxies {@link NetworkModule#provideDiskCacheMap()}. */
    public static SimpleArrayMap<String, DiskCache> proxyProvideDiskCacheMap(NetworkModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideDiskCacheMap());
    }
}
