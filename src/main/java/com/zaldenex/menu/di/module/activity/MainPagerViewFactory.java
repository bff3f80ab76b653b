/*
 * Exposes the view held by MainPagerActivityModule as a Factory: get() returns the same object
 * that was passed to the module's constructor, and never creates a new one. The component uses it
 * for the view provider that feeds the presenter factory.
 */
package com.zaldenex.menu.di.module.activity;

import com.zaldenex.menu.mvp.view.iview.IMainPagerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
public final class MainPagerViewFactory implements Factory<IMainPagerView> {
  private final MainPagerActivityModule module;

  private MainPagerViewFactory(MainPagerActivityModule module) {
    this.module = module;
  }

  @Override
  public IMainPagerView get() {
    return provideView(module);
  }

  public static MainPagerViewFactory create(MainPagerActivityModule module) {
    return new MainPagerViewFactory(module);
  }

  public static IMainPagerView provideView(MainPagerActivityModule instance) {
    // Throws here if the module was built with a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
