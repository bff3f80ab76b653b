/*
 * Assembles the question-preview presenter by fetching a view and a model from their providers and
 * giving both, along with the module, to the module's presenter method. The static create method
 * merely captures the three dependencies. Every get repeats the lookups and constructs a new
 * presenter, since nothing is memoized in this class.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionPreviewModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionPreviewPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionPreviewView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionPreviewPresenterFactory implements Factory<QuestionPreviewPresenter> {
  private final QuestionPreviewModule module;

  /**
   * Resolved first on every get, because arguments are evaluated left to right in Java.
   */
  private final Provider<IQuestionPreviewView> viewProvider;

  private final Provider<IQuestionPreviewModel> modelProvider;

  private QuestionPreviewPresenterFactory(
      QuestionPreviewModule module,
      Provider<IQuestionPreviewView> viewProvider,
      Provider<IQuestionPreviewModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public QuestionPreviewPresenter get() {
    // Each call asks both providers again, so successive calls return separate presenters.
    return proxyProvideQuestionPreviewPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static QuestionPreviewPresenterFactory create(
      QuestionPreviewModule module,
      Provider<IQuestionPreviewView> viewProvider,
      Provider<IQuestionPreviewModel> modelProvider) {
    return new QuestionPreviewPresenterFactory(module, viewProvider, modelProvider);
  }

  /** Proxies {@link QuestionPreviewModule#provideQuestionPreviewPresenter(IQuestionPreviewView, IQuestionPreviewModel)}. */
  public static QuestionPreviewPresenter proxyProvideQuestionPreviewPresenter(
      QuestionPreviewModule instance,
      IQuestionPreviewView view,
      IQuestionPreviewModel model) {
    // Guards against a null presenter by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionPreviewPresenter(view, model));
  }
}
