/*
 * Dagger factory that returns the view held by HomeFragmentModule on every get() and throws if the
 * module holds null.
 */
package com.zaldenex.home.di.module.fragment;

import com.zaldenex.home.mvp.view.iview.IHomeView;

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
public final class HomeViewFactory implements Factory<IHomeView> {
  private final HomeFragmentModule module;

  private HomeViewFactory(HomeFragmentModule module) {
    this.module = module;
  }

  @Override
  public IHomeView get() {
    return proxyProvideHomeView(module);
  }

  public static HomeViewFactory create(HomeFragmentModule module) {
    return new HomeViewFactory(module);
  }

  // Static helper shared with get(); it creates no view and only reads back the one the module was
  // given.
  public static IHomeView proxyProvideHomeView(HomeFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeView());
  }
}
