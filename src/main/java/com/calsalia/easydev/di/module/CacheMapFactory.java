package com.calsalia.easydev.di.module;

import androidx.collection.i_2;

import com.calsalia.easydev.cache.support.CacheEntry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked Singleton, but the caching belongs to the component that wraps this factory; get() itself
 * calls the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheMapFactory implements Factory<i_2<String, CacheEntry>> {
  private final NetworkModule module;

  private CacheMapFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public i_2<String, CacheEntry> get() {
    return provideCacheMap(module);
  }

  public static CacheMapFactory create(NetworkModule module) {
    return new CacheMapFactory(module);
  }

  public static i_2<String, CacheEntry> provideCacheMap(NetworkModule instance) {
    // The module must not return null for the cache map; that fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheMap());
  }
}
