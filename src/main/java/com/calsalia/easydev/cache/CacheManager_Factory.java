/*
 * Builds CacheManager objects for Dagger. get() first constructs an empty CacheManager, then fills
 * each injected field from its provider using the static setters of CacheManager_MembersInjector.
 * The memory cache provider is wrapped in DoubleCheck.lazy, so no CacheFactory is created until
 * one is first requested. The singleton scope is only recorded as metadata here, and get() creates
 * a new instance on every call.
 */
package com.calsalia.easydev.cache;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.cache.support.CacheEntry;
import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.cache.support.DiskCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<Application> contextProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<SimpleArrayMap<String, CacheEntry>> spCacheMapProvider;

  private final Provider<SimpleArrayMap<String, DiskCache>> diskCacheMapProvider;

  private final Provider<CacheFactory> memoryCacheProvider;

  /**
   * The constructor is private, so instances come only from create(), which keeps the five
   * providers in this fixed order.
   */
  private CacheManager_Factory(Provider<Application> contextProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<SimpleArrayMap<String, CacheEntry>> spCacheMapProvider,
      Provider<SimpleArrayMap<String, DiskCache>> diskCacheMapProvider,
      Provider<CacheFactory> memoryCacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheConfigProvider = cacheConfigProvider;
    this.spCacheMapProvider = spCacheMapProvider;
    this.diskCacheMapProvider = diskCacheMapProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public CacheManager get() {
    // The object has to exist before the setters can write into it. The constructor takes no
    // arguments, so its fields stay null until the lines below have run.
    CacheManager instance = newCacheManager();
    CacheManager_MembersInjector.setContext(instance, contextProvider.get());
    CacheManager_MembersInjector.setCacheConfig(instance, cacheConfigProvider.get());
    CacheManager_MembersInjector.setSpCacheMap(instance, spCacheMapProvider.get());
    CacheManager_MembersInjector.setDiskCacheMap(instance, diskCacheMapProvider.get());
    // Each call builds a new Lazy around the provider. As a result, each CacheManager holds its
    // own create-once handle for the CacheFactory.
    CacheManager_MembersInjector.setMemoryCache(instance, DoubleCheck.lazy(memoryCacheProvider));
    return instance;
  }

  public static CacheManager_Factory create(Provider<Application> contextProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<SimpleArrayMap<String, CacheEntry>> spCacheMapProvider,
      Provider<SimpleArrayMap<String, DiskCache>> diskCacheMapProvider,
      Provider<CacheFactory> memoryCacheProvider) {
    return new CacheManager_Factory(contextProvider, cacheConfigProvider, spCacheMapProvider, diskCacheMapProvider, memoryCacheProvider);
  }

  /**
   * Static so that callers can obtain a bare CacheManager with no fields injected.
   */
  public static CacheManager newCacheManager() {
    return new CacheManager();
  }
}
