/*
 * Builds a PermissionSettingPresenter on each get() by taking a view and a model from the two
 * providers given to create, then passing them to the module's providePresenter. It holds the
 * providers, not their values, so those providers decide which instances the presenter gets. In
 * the component they are memoizing, so the presenter shares the component's single view and model.
 */
package com.zaldenex.more.di.module.activity;

import com.zaldenex.more.mvp.model.imodel.IPermissionSettingModel;
import com.zaldenex.more.mvp.presenter.PermissionSettingPresenter;
import com.zaldenex.more.mvp.view.iview.IPermissionSettingView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionSettingPresenterFactory implements Factory<PermissionSettingPresenter> {
  private final PermissionSettingModule module;

  private final Provider<IPermissionSettingView> viewProvider;

  private final Provider<IPermissionSettingModel> modelProvider;

  private PermissionSettingPresenterFactory(PermissionSettingModule module,
      Provider<IPermissionSettingView> viewProvider,
      Provider<IPermissionSettingModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PermissionSettingPresenter get() {
    // Both providers are called on every get(); the view is fetched before the model.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static PermissionSettingPresenterFactory create(PermissionSettingModule module,
      Provider<IPermissionSettingView> viewProvider, Provider<IPermissionSettingModel> modelProvider) {
    return new PermissionSettingPresenterFactory(module, viewProvider, modelProvider);
  }

  // A null presenter returned by the module raises a NullPointerException here.
  public static PermissionSettingPresenter proxyProvidePresenter(PermissionSettingModule instance,
      IPermissionSettingView view, IPermissionSettingModel model) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
