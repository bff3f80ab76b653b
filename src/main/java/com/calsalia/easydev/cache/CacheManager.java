/*
 * Hands out shared cache objects: disk caches keyed by folder and process, SharedPreferences
 * wrappers keyed by name and mode, and a memory cache that is created lazily. Every field is
 * filled by injection after the empty constructor runs, so no method can work before injection has
 * finished. Both maps are checked first and filled on a miss, so repeated calls with the same key
 * return the same instance.
 */
package com.calsalia.easydev.cache;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.cache.support.CacheEntry;
import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.cache.support.DiskCache;
import com.calsalia.easydev.util.FileUtils;

import dagger.Lazy;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CacheManager {
    private static final String DEFAULT_SP_NAME = "default_sp_name_";
    private static final long DEFAULT_MAX_SIZE = Long.MAX_VALUE;
    private static final int DEFAULT_MAX_COUNT = Integer.MAX_VALUE;
    @Inject
    Application context;
    @Inject
    CacheConfig cacheConfig;
    @Inject
    SimpleArrayMap<String, CacheEntry> spCacheMap;
    @Inject
    SimpleArrayMap<String, DiskCache> diskCacheMap;
    @Inject
    Lazy<CacheFactory> memoryCache;

    @Inject
    public CacheManager() {
    }

    /**
     * Null, empty and all-whitespace strings count as blank; for example "  " gives true and " a"
     * gives false.
     */
    private boolean isBlank(String string) {
        if (string == null) {
            return true;
        }
        int length = string.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(string.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * 以一个磁盘目录来创建一个磁盘缓存实例
     *
     * @param cacheName 磁盘目录名称
     * @return 磁盘缓存实例
     */
    public DiskCache getDiskCache(String cacheName) {
        if (isBlank(cacheName)) {
            cacheName = "cache_default";
        }
        final File diskFile;
        // The configured directory is used only when it already exists as a directory. Otherwise
        // the app cache directory from FileUtils is used.
        if (cacheConfig.getDirectory() != null && cacheConfig.getDirectory().isDirectory()) {
            diskFile = new File(cacheConfig.getDirectory(), cacheName);
        } else {
            diskFile = new File(FileUtils.getCacheDir(context), cacheName);
        }
        // Adding the process id gives each process its own DiskCache for the same folder; for
        // example folder /d/cache_default in pid 42 becomes key "/d/cache_default_42".
        final String uniqueKey = diskFile.getAbsoluteFile() + "_" + android.os.Process.myPid();
        DiskCache diskCache = diskCacheMap.get(uniqueKey);
        if (diskCache == null) {
            // A size or count limit that is not positive falls back to the type's maximum value,
            // so that limit is effectively unbounded.
            long max_size = cacheConfig.getMaxSize() > 0 ? cacheConfig.getMaxSize() : DEFAULT_MAX_SIZE;
            int max_count = cacheConfig.getMaxCount() > 0 ? cacheConfig.getMaxCount() : DEFAULT_MAX_COUNT;
            diskCache = new DiskCache(context, diskFile, max_size, max_count);
            // 不存在于内存中，创建
            diskCacheMap.put(uniqueKey, diskCache);
        }
        return diskCache;
    }

    public CacheFactory getMemoryCache() {
        // The first call creates the CacheFactory through the Lazy, and later calls return that
        // same instance.
        return memoryCache.get();
    }

    public CacheEntry getDefaultSharedPreferences() {
        return getSharedPreferences(DEFAULT_SP_NAME);
    }

    public CacheEntry getDefaultSharedPreferencesByMode(int mode) {
        return getSharedPreferencesByMode(DEFAULT_SP_NAME, mode);
    }

    public CacheEntry getSharedPreferences(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return getSharedPreferencesByMode(name, 0);
    }

    public CacheEntry getSharedPreferencesByMode(String name, int mode) {
        // The key is the name with the mode appended, so name "a" with mode 0 is stored under
        // "a0".
        CacheEntry cacheWrapper = spCacheMap.get(name + mode);
        if (cacheWrapper == null) {
            SharedPreferences sp = context.getSharedPreferences(name, mode);
            cacheWrapper = new CacheEntry(sp);
            // 缓存起来
            spCacheMap.put(name + mode, cacheWrapper);
        }
        return cacheWrapper;
    }
}
