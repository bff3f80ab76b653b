/*
 * Supplies the ImageConfig through CoreModule.provideImageSupport, which returns a config with its
 * default flag already enabled, and rejects a null result. The binding is tagged singleton-scoped.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.image.support.ImageConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreImageSupportFactory implements Factory<ImageConfig> {
    /**
     * Module that constructs and pre-configures the ImageConfig.
     */
    private final CoreModule module;

    private CoreImageSupportFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public ImageConfig get() {
        return proxyProvideImageSupport(module);
    }

    public static CoreImageSupportFactory create(CoreModule module) {
        return new CoreImageSupportFactory(module);
    }

    /** Proxies {@link CoreModule#provideImageSupport()}. */
    public static ImageConfig proxyProvideImageSupport(CoreModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideImageSupport());
    }
}
