/*
 * Declares singleton-scoped providers for the bus, cache, image and other configuration objects,
 * each created with a no-argument constructor; the matching factory classes call these methods.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.bus.BusConfig;
import com.calsalia.easydev.cache.CacheConfig;
import com.calsalia.easydev.image.support.ImageConfig;
import com.calsalia.easydev.other.OtherConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CoreModule {

    @Provides
    @Singleton
    BusConfig provideBus() {
        return new BusConfig();
    }

    @Provides
    @Singleton
    CacheConfig provideCache() {
        return new CacheConfig();
    }

    @Provides
    @Singleton
    OtherConfig provideOther() {
        return new OtherConfig();
    }

    @Provides
    @Singleton
    ImageConfig provideImageSupport() {
        // The image config is the only one changed after construction: its default flag is turned
        // on before it is handed out.
        ImageConfig mImageSupport = new ImageConfig();
        mImageSupport.setDefaultEnabled(true);
        return mImageSupport;
    }
}
