/*
 * Supplies ISettingModel objects by calling the module's provideModel on every get(), without
 * caching. One model per component comes only from the DoubleCheck wrapper the component adds.
 */
package com.zaldenex.more.di.module.activity;

import com.zaldenex.more.mvp.model.imodel.ISettingModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingModelFactory implements Factory<ISettingModel> {
  private final SettingModule module;

  private SettingModelFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ISettingModel get() {
    return proxyProvideModel(module);
  }

  public static SettingModelFactory create(SettingModule module) {
    return new SettingModelFactory(module);
  }

  public static ISettingModel proxyProvideModel(SettingModule instance) {
    // Throws NullPointerException when provideModel returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
