/*
 * Supplies the IPermissionSettingView that the module holds, read through provideView on each
 * get(). Every call therefore yields the same object the module was constructed with.
 */
package com.zaldenex.more.di.module.activity;

import com.zaldenex.more.mvp.view.iview.IPermissionSettingView;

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
public final class PermissionSettingViewFactory implements Factory<IPermissionSettingView> {
  private final PermissionSettingModule module;

  private PermissionSettingViewFactory(PermissionSettingModule module) {
    this.module = module;
  }

  @Override
  public IPermissionSettingView get() {
    return proxyProvideView(module);
  }

  public static PermissionSettingViewFactory create(PermissionSettingModule module) {
    return new PermissionSettingViewFactory(module);
  }

  // If the module was built with a null view, this throws NullPointerException on the first get()
  // instead of returning null.
  public static IPermissionSettingView proxyProvideView(PermissionSettingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
