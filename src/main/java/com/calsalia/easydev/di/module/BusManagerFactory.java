/*
 * Binds IBusManager to BusManagerImpl. get() pulls an implementation from the injected provider
 * and hands it to NetworkModule.provideBusManager, which returns the same object as the interface;
 * a null result is rejected. The metadata marks the binding singleton-scoped.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.bus.BusManagerImpl;
import com.calsalia.easydev.bus.support.IBusManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BusManagerFactory implements Factory<IBusManager> {
    private final NetworkModule module;

    /**
     * Source of the BusManagerImpl; it is resolved on each get() call, not at construction.
     */
    private final Provider<BusManagerImpl> busProvider;

    private BusManagerFactory(NetworkModule module, Provider<BusManagerImpl> busProvider) {
        this.module = module;
        this.busProvider = busProvider;
    }

    @Override
    public IBusManager get() {
        // The provider is asked before the module runs, so the scope of the BusManagerImpl binding
        // decides whether repeated calls share one object.
        return proxyProvideBusManager(module, busProvider.get());
    }

    public static BusManagerFactory create(
        NetworkModule module, Provider<BusManagerImpl> busProvider) {
        return new BusManagerFactory(module, busProvider);
    }

    /** Proxies {@link NetworkModule#provideBusManager(BusManagerImpl)}. */
    public static IBusManager proxyProvideBusManager(NetworkModule instance, BusManagerImpl impl) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideBusManager(impl));
    }
}
