/*
 * Builds a ScorePresenter as a Dagger factory from a ScoreModule and view and model providers
 * given to create(). Each get() reads the view provider and then the model provider, and passes
 * both to the module's providePresenter through proxyProvidePresenter, which throws if the
 * presenter is null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.IScoreModel;
import com.zaldenex.questionanswer.mvp.presenter.ScorePresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IScoreView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ScorePresenterFactory implements Factory<ScorePresenter> {
  private final ScoreModule module;

  /**
   * Read on every get(); whether the view is reused depends on the provider passed in.
   */
  private final Provider<IScoreView> viewProvider;

  /**
   * A plain ScoreModelFactory here gives each presenter a new ScoreModelImpl.
   */
  private final Provider<IScoreModel> modelProvider;

  private ScorePresenterFactory(ScoreModule module, Provider<IScoreView> viewProvider,
      Provider<IScoreModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ScorePresenter get() {
    // Each call reads both providers again and returns a new presenter.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static ScorePresenterFactory create(ScoreModule module, Provider<IScoreView> viewProvider,
      Provider<IScoreModel> modelProvider) {
    return new ScorePresenterFactory(module, viewProvider, modelProvider);
  }

  public static ScorePresenter proxyProvidePresenter(ScoreModule instance, IScoreView view,
      IScoreModel model) {
    // A null from providePresenter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
