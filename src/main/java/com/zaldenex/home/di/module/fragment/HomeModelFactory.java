/*
 * Dagger factory that yields the home model by calling the module's provideHomeModel on each get()
 * and rejecting a null result. Caching comes from the component's DoubleCheck wrapper, not from
 * this factory.
 */
package com.zaldenex.home.di.module.fragment;

import com.zaldenex.home.mvp.model.imodel.IHomeModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModelFactory implements Factory<IHomeModel> {
  private final HomeFragmentModule module;

  private HomeModelFactory(HomeFragmentModule module) {
    this.module = module;
  }

  @Override
  public IHomeModel get() {
    return proxyProvideHomeModel(module);
  }

  public static HomeModelFactory create(HomeFragmentModule module) {
    return new HomeModelFactory(module);
  }

  // Static entry point that gets the model without a factory instance; it throws if the module
  // method returns null.
  public static IHomeModel proxyProvideHomeModel(HomeFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeModel());
  }
}
