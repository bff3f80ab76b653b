/*
 * Supplies a String-keyed map of lists of weakly referenced ProgressListener objects by calling
 * NetworkModule.provideProgressListenerMap and rejecting a null result. The scope metadata is
 * empty, so the binding is unscoped and each get() returns a separate empty map, not one shared
 * registry.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.http.support.body.ProgressListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.lang.ref.WeakReference;
import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProgressListenerMapFactory
        implements Factory<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> {
    /**
     * Module that constructs each map.
     */
    private final NetworkModule module;

    private ProgressListenerMapFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public SimpleArrayMap<String, List<WeakReference<ProgressListener>>> get() {
        return proxyProvideProgressListenerMap(module);
    }

    /**
     * Static entry point; the constructor is private.
     */
    public static ProgressListenerMapFactory create(
        NetworkModule module) {
        return new ProgressListenerMapFactory(module);
    }

    /** Proxies {@link NetworkModule#provideProgressListenerMap()}. */
    public static SimpleArrayMap<String, List<WeakReference<ProgressListener>>> proxyProvideProgressListenerMap(NetworkModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideProgressListenerMap());
    }
}
