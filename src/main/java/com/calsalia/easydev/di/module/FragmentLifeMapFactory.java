package com.calsalia.easydev.di.module;

import androidx.collection.i_2;

import com.calsalia.easydev.base.fragment.IFragmentLife;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FragmentLifeMapFactory implements Factory<i_2<String, IFragmentLife>> {
    private final LifeModule module;

    private FragmentLifeMapFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public i_2<String, IFragmentLife> get() {
        // Makes a new empty map on each call; a single map shared by all fragments depends on the
        // singleton scope.
        return proxyProvideFragmentLifeMap(module);
    }

    public static FragmentLifeMapFactory create(LifeModule module) {
        return new FragmentLifeMapFactory(module);
    }

    /** Proxies {@link LifeModule#provideFragmentLifeMap()}. */
    public static i_2<String, IFragmentLife> proxyProvideFragmentLifeMap(LifeModule instance) {
        // Passes the module's result through Preconditions.f before returning it.
        return Preconditions.f(instance.provideFragmentLifeMap());
    }
}
