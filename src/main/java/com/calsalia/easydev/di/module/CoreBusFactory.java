/*
 * Supplies the BusConfig by calling CoreModule.provideBus and rejecting a null result, under
 * singleton scope metadata.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.bus.BusConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreBusFactory implements Factory<BusConfig> {
    /**
     * CoreModule instance whose provideBus builds a default BusConfig.
     */
    private final CoreModule module;

    private CoreBusFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public BusConfig get() {
        return proxyProvideBus(module);
    }

    /**
     * Static entry point; the private constructor forces construction through here.
     */
    public static CoreBusFactory create(CoreModule module) {
        return new CoreBusFactory(module);
    }

    /**
     * Proxies {@link CoreModule#provideBus()}.
     */
    public static BusConfig proxyProvideBus(CoreModule instance) {
        // The provider's result goes through Preconditions.checkNotNullFromProvides, the same step every factory here
        // uses.
        return Preconditions.checkNotNullFromProvides(instance.provideBus());
    }
}
