/*
 * Builds a QuestionAnswerPresenter as a Dagger factory from a QuestionAnswerModule and two
 * providers passed to create(): one for the fragment view and one for the model. Each get() reads
 * the view provider first, then the model provider, and passes both to the module's
 * providePresenter through proxyProvidePresenter, which throws on a null presenter.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionAnswerFrgView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionAnswerPresenterFactory implements Factory<QuestionAnswerPresenter> {
  private final QuestionAnswerModule module;

  /**
   * Read on every get(); whether the same fragment view returns each time depends on the provider
   * passed in.
   */
  private final Provider<IQuestionAnswerFrgView> viewProvider;

  /**
   * With a plain QuestionAnswerModelFactory, each presenter gets its own new
   * QuestionAnswerModelImpl.
   */
  private final Provider<IQuestionAnswerModel> modelProvider;

  private QuestionAnswerPresenterFactory(QuestionAnswerModule module,
      Provider<IQuestionAnswerFrgView> viewProvider,
      Provider<IQuestionAnswerModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public QuestionAnswerPresenter get() {
    // No caching, so each call reads both providers again and builds a separate presenter.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static QuestionAnswerPresenterFactory create(QuestionAnswerModule module,
      Provider<IQuestionAnswerFrgView> viewProvider,
      Provider<IQuestionAnswerModel> modelProvider) {
    return new QuestionAnswerPresenterFactory(module, viewProvider, modelProvider);
  }

  public static QuestionAnswerPresenter proxyProvidePresenter(QuestionAnswerModule instance,
      IQuestionAnswerFrgView view, IQuestionAnswerModel model) {
    // A null from providePresenter is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
