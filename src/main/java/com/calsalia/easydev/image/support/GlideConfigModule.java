/*
 * Configures Glide's caches and network loader from an ImageConfig taken from the EasyDev
 * singleton. Glide calls applyOptions to shape its builder before the instance is built, then
 * registerComponents to adjust the registry. Both read the same config, captured when this module
 * is constructed. Settings that are unset or not positive leave Glide's own defaults in place.
 */
package com.calsalia.easydev.image.support;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

@GlideModule
public class GlideConfigModule extends AppGlideModule {

    /**
     * The reference is read once, at construction. If EasyDev returns null here, the first access
     * in applyOptions throws.
     */
    private ImageConfig cacheConfig = com.calsalia.easydev.EasyDev.getInstance().imageConfig();

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide skips scanning the manifest for older-style modules, so configuration comes from
        // this annotated module.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        // An explicit directory takes precedence over the external-cache flag; with neither, Glide
        // keeps its default disk cache. A size of 0 or below falls back to
        // DEFAULT_DISK_CACHE_SIZE, so getDiskCacheSize() returning -1 gives the library default.
        if (cacheConfig.getCacheDir() != null) {
            builder.setDiskCache(new DiskLruCacheFactory(new DiskLruCacheFactory.CacheDirectoryGetter() {
                @Override
                public File getCacheDirectory() {
                    // The directory is fetched through this getter when Glide builds the disk
                    // cache, not when the factory is created.
                    return cacheConfig.getCacheDir();
                }
            }, cacheConfig.getDiskCacheSize() > 0 ? cacheConfig.getDiskCacheSize() : DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
        } else if (cacheConfig.isUseExternalCache()) {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, cacheConfig.getDiskCacheSize() > 0 ?
                cacheConfig.getDiskCacheSize() : DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
        }

        // Only positive sizes replace Glide's defaults, so 0 keeps the default memory cache and
        // bitmap pool.
        if (cacheConfig.getMemoryCacheSize() > 0) {
            builder.setMemoryCache(new LruResourceCache(cacheConfig.getMemoryCacheSize()));
        }

        if (cacheConfig.getBitmapPoolSize() > 0) {
            builder.setBitmapPool(new LruBitmapPool(cacheConfig.getBitmapPoolSize()));
        }

    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Swap Glide's default URL loader for the custom one when enabled
        if (cacheConfig.isReplaceUrlLoader()) {
            registry.replace(GlideUrl.class, InputStream.class
                , new OkHttpUrlLoader.Factory());
        }
    }


}
