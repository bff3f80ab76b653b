/*
 * Supplies the ISettingView held by the module, read through provideView on each get(). Every call
 * returns the object passed to the module's constructor.
 */
package com.zaldenex.more.di.module.activity;

import com.zaldenex.more.mvp.view.iview.ISettingView;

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
public final class SettingViewFactory implements Factory<ISettingView> {
  private final SettingModule module;

  private SettingViewFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ISettingView get() {
    return proxyProvideView(module);
  }

  public static SettingViewFactory create(SettingModule module) {
    return new SettingViewFactory(module);
  }

  public static ISettingView proxyProvideView(SettingModule instance) {
    // A module constructed with a null view makes this throw NullPointerException on the first
    // get().
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
