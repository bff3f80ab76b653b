/*
 * Dagger factory for the home presenter. Each get() pulls a view and a model from the injected
 * providers and passes them to the module's providePresenter, failing on a null result. Scoping
 * comes from the providers it is given, so with DoubleCheck providers repeated calls still receive
 * the same view and model.
 */
package com.zaldenex.home.di.module.fragment;

import com.zaldenex.home.mvp.model.imodel.IHomeModel;
import com.zaldenex.home.mvp.presenter.HomePresenter;
import com.zaldenex.home.mvp.view.iview.IHomeView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final HomeFragmentModule module;

  private final Provider<IHomeView> viewProvider;

  private final Provider<IHomeModel> modelProvider;

  private HomePresenterFactory(HomeFragmentModule module, Provider<IHomeView> viewProvider,
      Provider<IHomeModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomePresenter get() {
    // The providers are read on every call, view first and then model, not at creation, so the
    // factory can exist before those dependencies are built.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static HomePresenterFactory create(HomeFragmentModule module,
      Provider<IHomeView> viewProvider, Provider<IHomeModel> modelProvider) {
    return new HomePresenterFactory(module, viewProvider, modelProvider);
  }

  public static HomePresenter proxyProvidePresenter(HomeFragmentModule instance, IHomeView view,
      IHomeModel model) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
