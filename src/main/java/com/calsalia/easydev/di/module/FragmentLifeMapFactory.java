/*
 * Supplies the String-keyed SimpleArrayMap of IFragmentLife values by calling
 * LifeModule.provideFragmentLifeMap and rejecting null. The binding is tagged singleton-scoped,
 * but get() calls the module again each time, so sharing one map depends on whoever holds this
 * factory reusing the first result.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.base.fragment.IFragmentLife;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FragmentLifeMapFactory implements Factory<SimpleArrayMap<String, IFragmentLife>> {
    /**
     * Module that builds the map; fixed at creation.
     */
    private final LifeModule module;

    private FragmentLifeMapFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public SimpleArrayMap<String, IFragmentLife> get() {
        return proxyProvideFragmentLifeMap(module);
    }

    public static FragmentLifeMapFactory create(LifeModule module) {
        return new FragmentLifeMapFactory(module);
    }

    /** Proxies {@link LifeModule#provideFragmentLifeMap()}. */
    public static SimpleArrayMap<String, IFragmentLife> proxyProvideFragmentLifeMap(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentLifeMap());
    }
}
