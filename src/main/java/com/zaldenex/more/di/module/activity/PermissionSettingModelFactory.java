/*
 * Supplies IPermissionSettingModel objects by calling the module's provideModel on every get(),
 * with no caching of its own. The component wraps this factory in DoubleCheck, which makes one
 * model per component.
 */
package com.zaldenex.more.di.module.activity;

import com.zaldenex.more.mvp.model.imodel.IPermissionSettingModel;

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
public final class PermissionSettingModelFactory implements Factory<IPermissionSettingModel> {
  private final PermissionSettingModule module;

  private PermissionSettingModelFactory(PermissionSettingModule module) {
    this.module = module;
  }

  @Override
  public IPermissionSettingModel get() {
    return proxyProvideModel(module);
  }

  public static PermissionSettingModelFactory create(PermissionSettingModule module) {
    return new PermissionSettingModelFactory(module);
  }

  // Throws NullPointerException if provideModel returns null, so a null model never reaches the
  // presenter.
  public static IPermissionSettingModel proxyProvideModel(PermissionSettingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
