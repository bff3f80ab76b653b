/*
 * Builds MorePresenter instances for Dagger from MoreFragmentModule.providePresenter and providers
 * for the view and the model. create stores the module and both providers. Each get call takes a
 * value from each provider and passes them to the static providePresenter, which rejects a null
 * result.
 */
package com.zaldenex.more.di.module.fragment;

import com.zaldenex.more.mvp.model.imodel.IMoreModel;
import com.zaldenex.more.mvp.presenter.MorePresenter;
import com.zaldenex.more.mvp.view.iview.IMoreView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MorePresenterFactory implements Factory<MorePresenter> {
  private final MoreFragmentModule module;

  private final Provider<IMoreView> viewProvider;

  private final Provider<IMoreModel> modelProvider;

  private MorePresenterFactory(MoreFragmentModule module, Provider<IMoreView> viewProvider,
      Provider<IMoreModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MorePresenter get() {
    // The view provider is asked before the model provider, and both are asked again on every get.
    // Whether they return the same instances each time depends on the providers passed to create.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static MorePresenterFactory create(MoreFragmentModule module,
      Provider<IMoreView> viewProvider, Provider<IMoreModel> modelProvider) {
    return new MorePresenterFactory(module, viewProvider, modelProvider);
  }

  public static MorePresenter providePresenter(MoreFragmentModule instance, IMoreView view,
      IMoreModel model) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
