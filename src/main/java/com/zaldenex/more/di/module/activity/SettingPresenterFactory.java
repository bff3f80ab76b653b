/*
 * Builds a SettingPresenter on each get() from a view and a model drawn from the providers given
 * to create, passing both to the module's providePresenter. Because the providers are stored
 * rather than their results, the component's memoizing providers make every presenter from this
 * factory share one view and one model.
 */
package com.zaldenex.more.di.module.activity;

import com.zaldenex.more.mvp.model.imodel.ISettingModel;
import com.zaldenex.more.mvp.presenter.SettingPresenter;
import com.zaldenex.more.mvp.view.iview.ISettingView;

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
public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;

  private final Provider<ISettingView> viewProvider;

  private final Provider<ISettingModel> modelProvider;

  private SettingPresenterFactory(SettingModule module, Provider<ISettingView> viewProvider,
      Provider<ISettingModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingPresenter get() {
    // Each call fetches the view first, then the model, then asks the module for the presenter.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static SettingPresenterFactory create(SettingModule module,
      Provider<ISettingView> viewProvider, Provider<ISettingModel> modelProvider) {
    return new SettingPresenterFactory(module, viewProvider, modelProvider);
  }

  public static SettingPresenter proxyProvidePresenter(SettingModule instance, ISettingView view,
      ISettingModel model) {
    // Throws NullPointerException if the module returns a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
