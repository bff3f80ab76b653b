/*
 * Dagger factory for FragmentLifeCallback. create stores the two providers, and get constructs the
 * callback and assigns its fields directly.
 */
package com.calsalia.easydev.base.fragment;

import androidx.collection.SimpleArrayMap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds FragmentLifeCallback and fills its two injected fields: the map is fetched once, the
 * IFragmentLife provider is stored so each fragment gets a new delegate.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FragmentLifeCallbackFactory implements Factory<FragmentLifeCallback> {
  private final Provider<SimpleArrayMap<String, IFragmentLife>> fragmentLifeMapProvider;

  private final Provider<IFragmentLife> fragmentLifeProvider;

  private FragmentLifeCallbackFactory(
      Provider<SimpleArrayMap<String, IFragmentLife>> fragmentLifeMapProvider,
      Provider<IFragmentLife> fragmentLifeProvider) {
    this.fragmentLifeMapProvider = fragmentLifeMapProvider;
    this.fragmentLifeProvider = fragmentLifeProvider;
  }

  @Override
  public FragmentLifeCallback get() {
    // Builds a new callback on every call; any sharing as a singleton has to come from whoever
    // holds this factory.
    FragmentLifeCallback instance = new FragmentLifeCallback();
    // Each callback gets whatever map this provider returns at build time, and keeps it.
    instance.mMapFragmentLife = fragmentLifeMapProvider.get();
    instance.mFragmentLifeProvider = fragmentLifeProvider;
    return instance;
  }

  public static FragmentLifeCallbackFactory create(
      Provider<SimpleArrayMap<String, IFragmentLife>> fragmentLifeMapProvider,
      Provider<IFragmentLife> fragmentLifeProvider) {
    return new FragmentLifeCallbackFactory(fragmentLifeMapProvider, fragmentLifeProvider);
  }
}
