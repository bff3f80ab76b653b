/*
 * Adapts MainPagerActivityModule.providePresenter to a Factory whose get() first takes a view and
 * then a model from the two providers given to create, and then asks the module to build a
 * MainPagerPresenter from them. The factory keeps no cache of its own, so whether the presenter,
 * view and model are shared depends on the providers passed in and on any wrapper around this
 * factory; the component wraps all three in DoubleCheck.
 */
package com.zaldenex.menu.di.module.activity;

import com.zaldenex.menu.mvp.model.imodel.IMainPagerModel;
import com.zaldenex.menu.mvp.view.iview.IMainPagerView;
import com.zaldenex.menu.mvp.presenter.MainPagerPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
public final class MainPagerPresenterFactory implements Factory<MainPagerPresenter> {
  private final MainPagerActivityModule module;

  private final Provider<IMainPagerView> viewProvider;

  private final Provider<IMainPagerModel> modelProvider;

  private MainPagerPresenterFactory(MainPagerActivityModule module,
      Provider<IMainPagerView> viewProvider, Provider<IMainPagerModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainPagerPresenter get() {
    // The view provider is asked before the model provider, so any work done in creating them
    // happens in that order.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static MainPagerPresenterFactory create(MainPagerActivityModule module,
      Provider<IMainPagerView> viewProvider, Provider<IMainPagerModel> modelProvider) {
    return new MainPagerPresenterFactory(module, viewProvider, modelProvider);
  }

  public static MainPagerPresenter providePresenter(MainPagerActivityModule instance,
      IMainPagerView view, IMainPagerModel model) {
    // Throws if the module returns null instead of passing it to the activity.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
