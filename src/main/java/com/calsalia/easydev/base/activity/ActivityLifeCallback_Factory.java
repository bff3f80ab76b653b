/*
 * Builds ActivityLifeCallback objects for the dependency graph. get creates an empty instance with
 * its no-argument constructor and then fills its three injected fields in order: the map, the raw
 * provider, and a cached lazy wrapper around the fragment callback provider. The providers are
 * kept from create and used again on every get.
 */
package com.calsalia.easydev.base.activity;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.base.fragment.FragmentLifeCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Metadata records the Singleton scope of the class and that its inputs carry no qualifiers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActivityLifeCallback_Factory implements Factory<ActivityLifeCallback> {
  private final Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider;

  private final Provider<IActivityLife> activityLifeProvider;

  private final Provider<FragmentLifeCallback> fragmentLifeCallbackProvider;

  private ActivityLifeCallback_Factory(
      Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider,
      Provider<IActivityLife> activityLifeProvider,
      Provider<FragmentLifeCallback> fragmentLifeCallbackProvider) {
    this.activityLifeMapProvider = activityLifeMapProvider;
    this.activityLifeProvider = activityLifeProvider;
    this.fragmentLifeCallbackProvider = fragmentLifeCallbackProvider;
  }

  @Override
  public ActivityLifeCallback get() {
    ActivityLifeCallback instance = newInstance();
    // The map is taken from its provider once for each instance built.
    ActivityLifeCallback_MembersInjector.injectActivityLifeMap(instance, activityLifeMapProvider.get());
    // The provider itself is stored, so the callback asks it for a new object each time it needs
    // one.
    ActivityLifeCallback_MembersInjector.injectActivityLifeProvider(instance, activityLifeProvider);
    // DoubleCheck.lazy resolves the fragment callback on first use and returns that same object on
    // later calls.
    ActivityLifeCallback_MembersInjector.injectFragmentLifeCallback(instance, DoubleCheck.lazy(fragmentLifeCallbackProvider));
    return instance;
  }

  /**
   * Single way to build the factory, since its constructor is private.
   */
  public static ActivityLifeCallback_Factory create(
      Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider,
      Provider<IActivityLife> activityLifeProvider,
      Provider<FragmentLifeCallback> fragmentLifeCallbackProvider) {
    return new ActivityLifeCallback_Factory(activityLifeMapProvider, activityLifeProvider, fragmentLifeCallbackProvider);
  }

  /**
   * Just the constructor, with no fields set; the caller must inject the fields afterwards.
   */
  public static ActivityLifeCallback newInstance() {
    return new ActivityLifeCallback();
  }
}
