/*
 * Supplies an IFragmentLife by calling LifeModule.provideFragmentLife and rejecting a null result.
 * Its scope metadata is empty, so the binding is unscoped and every injection point receives its
 * own FragmentLifeImpl.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.base.fragment.IFragmentLife;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentLifeFactory implements Factory<IFragmentLife> {
    /**
     * Module whose provideFragmentLife builds each new object.
     */
    private final LifeModule module;

    private FragmentLifeFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public IFragmentLife get() {
        return proxyProvideFragmentLife(module);
    }

    /**
     * Static builder of the factory; the constructor is private.
     */
    public static FragmentLifeFactory create(LifeModule module) {
        return new FragmentLifeFactory(module);
    }

    /** Proxies {@link LifeModule#provideFragmentLife()}. */
    public static IFragmentLife proxyProvideFragmentLife(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides; nothing is cached.
        return Preconditions.checkNotNullFromProvides(instance.provideFragmentLife());
    }
}
