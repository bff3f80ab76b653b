/*
 * Builds a NotAnswerPresenter as a Dagger factory from a NotAnswerModule and providers for the
 * view and the model, all set through create(). Each get() reads the view provider, then the model
 * provider, and calls the module's providePresenter through proxyProvidePresenter, which throws
 * when the presenter is null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.INotAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.NotAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.INotAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class NotAnswerPresenterFactory implements Factory<NotAnswerPresenter> {
  private final NotAnswerModule module;

  /**
   * Read on every get(); whether the same view is reused depends on the provider handed to
   * create().
   */
  private final Provider<INotAnswerView> viewProvider;

  /**
   * A plain NotAnswerModelFactory here gives every presenter its own new NotAnswerModelImpl.
   */
  private final Provider<INotAnswerModel> modelProvider;

  private NotAnswerPresenterFactory(NotAnswerModule module, Provider<INotAnswerView> viewProvider,
      Provider<INotAnswerModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public NotAnswerPresenter get() {
    // Two calls mean two provider reads each and two separate presenters.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static NotAnswerPresenterFactory create(NotAnswerModule module,
      Provider<INotAnswerView> viewProvider, Provider<INotAnswerModel> modelProvider) {
    return new NotAnswerPresenterFactory(module, viewProvider, modelProvider);
  }

  public static NotAnswerPresenter proxyProvidePresenter(NotAnswerModule instance,
      INotAnswerView view, INotAnswerModel model) {
    // A null from providePresenter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
