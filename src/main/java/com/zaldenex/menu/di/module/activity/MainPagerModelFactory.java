/*
 * Adapts MainPagerActivityModule.provideModel to a Factory. Each get() calls the module again and
 * so returns a new MainPagerModel every time; only the DoubleCheck wrapper in the component caches
 * it. The static provideModel lets a caller build a model from a module without a factory
 * instance.
 */
package com.zaldenex.menu.di.module.activity;

import com.zaldenex.menu.mvp.model.imodel.IMainPagerModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
public final class MainPagerModelFactory implements Factory<IMainPagerModel> {
  private final MainPagerActivityModule module;

  private MainPagerModelFactory(MainPagerActivityModule module) {
    this.module = module;
  }

  @Override
  public IMainPagerModel get() {
    return provideModel(module);
  }

  public static MainPagerModelFactory create(MainPagerActivityModule module) {
    return new MainPagerModelFactory(module);
  }

  public static IMainPagerModel provideModel(MainPagerActivityModule instance) {
    // A null from the module throws here instead of being handed on.
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
