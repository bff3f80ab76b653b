/*
 * Fills the injected fields of an existing ActivityLifeCallback from three providers.
 * injectMembers sets every field, and the static inject methods set one field each; the factory
 * calls those static methods directly after construction. Each method writes the field directly,
 * which works because the fields are package-visible rather than private. The map is read once,
 * the lifecycle provider is stored as is, and the fragment callback is wrapped in a caching lazy.
 */
package com.calsalia.easydev.base.activity;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.base.fragment.FragmentLifeCallback;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActivityLifeCallback_MembersInjector implements MembersInjector<ActivityLifeCallback> {
  /**
   * Kept from create and read each time injectMembers runs.
   */
  private final Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider;

  private final Provider<IActivityLife> activityLifeProvider;

  private final Provider<FragmentLifeCallback> fragmentLifeCallbackProvider;

  private ActivityLifeCallback_MembersInjector(
      Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider,
      Provider<IActivityLife> activityLifeProvider,
      Provider<FragmentLifeCallback> fragmentLifeCallbackProvider) {
    this.activityLifeMapProvider = activityLifeMapProvider;
    this.activityLifeProvider = activityLifeProvider;
    this.fragmentLifeCallbackProvider = fragmentLifeCallbackProvider;
  }

  public static MembersInjector<ActivityLifeCallback> create(
      Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider,
      Provider<IActivityLife> activityLifeProvider,
      Provider<FragmentLifeCallback> fragmentLifeCallbackProvider) {
    return new ActivityLifeCallback_MembersInjector(activityLifeMapProvider, activityLifeProvider, fragmentLifeCallbackProvider);
  }

  /**
   * Performs the same three steps as the factory's get, for an instance created elsewhere.
   */
  @Override
  public void injectMembers(ActivityLifeCallback instance) {
    injectActivityLifeMap(instance, activityLifeMapProvider.get());
    injectActivityLifeProvider(instance, activityLifeProvider);
    injectFragmentLifeCallback(instance, DoubleCheck.lazy(fragmentLifeCallbackProvider));
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("com.calsalia.easydev.base.activity.ActivityLifeCallback.mActivityLifeProvider")
  public static void injectActivityLifeProvider(
      ActivityLifeCallback instance, javax.inject.Provider<IActivityLife> activityLifeProvider) {
    instance.mActivityLifeProvider = activityLifeProvider;
  }

  @InjectedFieldSignature("com.calsalia.easydev.base.activity.ActivityLifeCallback.mFragmentLifeCallbackProvider")
  public static void injectFragmentLifeCallback(ActivityLifeCallback instance,
      Lazy<FragmentLifeCallback> fragmentLifeCallback) {
    instance.mFragmentLifeCallbackProvider = fragmentLifeCallback;
  }

  @InjectedFieldSignature("com.calsalia.easydev.base.activity.ActivityLifeCallback.mMapActivityLife")
  public static void injectActivityLifeMap(ActivityLifeCallback instance,
      SimpleArrayMap<String, IActivityLife> activityLifeMap) {
    instance.mMapActivityLife = activityLifeMap;
  }
}
