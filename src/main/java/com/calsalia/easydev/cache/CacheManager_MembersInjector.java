/*
 * Fills the injected fields of a CacheManager that already exists. injectMembers takes one value
 * from each provider and hands it to a static setter that assigns the matching field directly. The
 * setters are public and static, so CacheManager_Factory uses them without needing an injector
 * instance. The providers are passed in once through create() and kept for every later
 * injectMembers call.
 */
package com.calsalia.easydev.cache;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.cache.support.CacheEntry;
import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.cache.support.DiskCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CacheManager_MembersInjector implements MembersInjector<CacheManager> {
  private final Provider<Application> contextProvider;

  private final Provider<CacheConfig> cacheConfigProvider;

  private final Provider<SimpleArrayMap<String, CacheEntry>> spCacheMapProvider;

  private final Provider<SimpleArrayMap<String, DiskCache>> diskCacheMapProvider;

  private final Provider<CacheFactory> memoryCacheProvider;

  private CacheManager_MembersInjector(Provider<Application> contextProvider,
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

  /**
   * Each call asks every provider again and overwrites every field. This includes replacing the
   * Lazy, so calling it a second time on the same instance swaps in a new memory cache handle.
   */
  @Override
  public void injectMembers(CacheManager instance) {
    // The setters do not depend on each other, so the order of these calls has no effect on the
    // result.
    setContext(instance, contextProvider.get());
    setCacheConfig(instance, cacheConfigProvider.get());
    setSpCacheMap(instance, spCacheMapProvider.get());
    setDiskCacheMap(instance, diskCacheMapProvider.get());
    // The Lazy wraps the provider, not a value from it, so no CacheFactory is built during
    // injection.
    setMemoryCache(instance, DoubleCheck.lazy(memoryCacheProvider));
  }

  /**
   * Returns the MembersInjector interface. Because the constructor is private, this is the only
   * way to obtain an injector.
   */
  public static MembersInjector<CacheManager> create(Provider<Application> contextProvider,
      Provider<CacheConfig> cacheConfigProvider,
      Provider<SimpleArrayMap<String, CacheEntry>> spCacheMapProvider,
      Provider<SimpleArrayMap<String, DiskCache>> diskCacheMapProvider,
      Provider<CacheFactory> memoryCacheProvider) {
    return new CacheManager_MembersInjector(contextProvider, cacheConfigProvider, spCacheMapProvider, diskCacheMapProvider, memoryCacheProvider);
  }

  @InjectedFieldSignature("com.calsalia.easydev.cache.CacheManager.mCacheConfig")
  public static void setCacheConfig(CacheManager instance, CacheConfig cacheConfig) {
    // Direct field assignment with no null check. It compiles only because CacheManager declares
    // its injected fields without an access modifier and this class is in the same package.
    instance.cacheConfig = cacheConfig;
  }

  @InjectedFieldSignature("com.calsalia.easydev.cache.CacheManager.mContext")
  public static void setContext(CacheManager instance, Application context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.calsalia.easydev.cache.CacheManager.mMapDiskCache")
  public static void setDiskCacheMap(CacheManager instance,
      SimpleArrayMap<String, DiskCache> diskCacheMap) {
    // The map passed in is stored as is, so CacheManager's disk cache lookups write into the same
    // map that the provider supplied.
    instance.diskCacheMap = diskCacheMap;
  }

  @InjectedFieldSignature("com.calsalia.easydev.cache.CacheManager.mMapSpCache")
  public static void setSpCacheMap(CacheManager instance,
      SimpleArrayMap<String, CacheEntry> spCacheMap) {
    // Stored as is, like the disk cache map, so SharedPreferences wrappers are cached in the map
    // that the provider supplied.
    instance.spCacheMap = spCacheMap;
  }

  @InjectedFieldSignature("com.calsalia.easydev.cache.CacheManager.mMemoryCache")
  public static void setMemoryCache(CacheManager instance, Lazy<CacheFactory> memoryCache) {
    // Whichever Lazy is set here decides which CacheFactory instance getMemoryCache returns
    // afterwards.
    instance.memoryCache = memoryCache;
  }
}
