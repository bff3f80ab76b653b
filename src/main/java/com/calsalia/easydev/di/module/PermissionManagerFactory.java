package com.calsalia.easydev.di.module;

import com.calsalia.easydev.other.PermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies PermissionManager from LifeModule.providePermissionManager(); a null result throws
 * NullPointerException through Preconditions.checkNotNullFromProvides.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionManagerFactory implements Factory<PermissionManager> {
    private final LifeModule module;

    private PermissionManagerFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public PermissionManager get() {
        // Returns a new PermissionManager on each call; one shared instance comes from the singleton
        // scope metadata.
        return proxyProvidePermissionManager(module);
    }

    /**
     * Only keeps the module; nothing is provided until get().
     */
    public static PermissionManagerFactory create(LifeModule module) {
        return new PermissionManagerFactory(module);
    }

    /** Proxies {@link LifeModule#providePermissionManager()}. */
    public static PermissionManager proxyProvidePermissionManager(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.providePermissionManager());
    }
}
