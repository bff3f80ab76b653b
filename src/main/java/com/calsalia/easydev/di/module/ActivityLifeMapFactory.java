/*
 * Supplies the String-keyed SimpleArrayMap of IActivityLife values by calling
 * LifeModule.provideActivityLifeMap and rejecting null. The metadata marks the binding as
 * singleton-scoped, but get() itself calls the module again each time, so sharing one map depends
 * on the holder of this factory reusing the first result.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.base.activity.IActivityLife;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActivityLifeMapFactory implements Factory<SimpleArrayMap<String, IActivityLife>> {
    /**
     * Module that builds the map; fixed when the factory is created.
     */
    private final LifeModule module;

    private ActivityLifeMapFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public SimpleArrayMap<String, IActivityLife> get() {
        return proxyProvideActivityLifeMap(module);
    }

    public static ActivityLifeMapFactory create(LifeModule module) {
        return new ActivityLifeMapFactory(module);
    }

    /** Proxies {@link LifeModule#provideActivityLifeMap()}. */
    public static SimpleArrayMap<String, IActivityLife> proxyProvideActivityLifeMap(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideActivityLifeMap());
    }
}
