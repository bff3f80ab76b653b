/*
 * Supplies the map from Object keys to ITableManger through NetworkModule.provideTableManagerMap
 * and rejects a null result; the metadata tags the binding singleton-scoped.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.db.support.ITableManger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TableManagerMapFactory implements Factory<SimpleArrayMap<Object, ITableManger>> {
    /**
     * Module that builds the empty map.
     */
    private final NetworkModule module;

    private TableManagerMapFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public SimpleArrayMap<Object, ITableManger> get() {
        return proxyProvideTableManagerMap(module);
    }

    public static TableManagerMapFactory create(NetworkModule module) {
        return new TableManagerMapFactory(module);
    }

    /** Proxies {@link NetworkModule#provideTableManagerMap()}. */
    public static SimpleArrayMap<Object, ITableManger> proxyProvideTableManagerMap(NetworkModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideTableManagerMap());
    }
}
