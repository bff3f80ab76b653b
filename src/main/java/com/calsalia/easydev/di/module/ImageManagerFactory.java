/*
 * Supplies the IImageManager through NetworkModule.provideImageManager, which constructs a
 * GlideManager, and rejects a null result; the metadata tags the binding singleton-scoped.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.image.support.IImageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ImageManagerFactory implements Factory<IImageManager> {
    /**
     * Module that decides which image manager implementation is handed out.
     */
    private final NetworkModule module;

    private ImageManagerFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public IImageManager get() {
        return proxyProvideImageManager(module);
    }

    public static ImageManagerFactory create(NetworkModule module) {
        return new ImageManagerFactory(module);
    }

    /** Proxies {@link NetworkModule#provideImageManager()}. */
    public static IImageManager proxyProvideImageManager(NetworkModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideImageManager());
    }
}
