/*
 * Supplies the shared SimpleArrayMap of cache entries by calling
 * NetworkModule.provideCacheSupportMap. The scope metadata marks the binding as Singleton, so a
 * component is expected to keep one map.
 */
package com.calsalia.easydev.di.module;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.cache.support.CacheEntry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheMapFactory implements Factory<SimpleArrayMap<String, CacheEntry>> {
  private final NetworkModule module;

  private CacheMapFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SimpleArrayMap<String, CacheEntry> get() {
    return provideCacheMap(module);
  }

  public static CacheMapFactory create(NetworkModule module) {
    return new CacheMapFactory(module);
  }

  /**
   * Static so the component can call it without a factory instance. It throws at provision time if
   * the module returns null rather than passing a null map on.
   */
  public static SimpleArrayMap<String, CacheEntry> provideCacheMap(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheSupportMap());
  }
}
