/*
 * Produces the question-filter presenter by asking one provider for the view and another for the
 * model, then passing both, with the module, to the module's presenter method. create only records
 * the module and providers. Each get call resolves them again and builds a new presenter, so this
 * factory holds no instance of its own.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionFilterModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionFilterPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionFilterView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionFilterPresenterFactory implements Factory<QuestionFilterPresenter> {
  private final QuestionFilterModule module;

  /**
   * Called before the model provider on each get, since Java evaluates arguments from left to
   * right.
   */
  private final Provider<IQuestionFilterView> viewProvider;

  private final Provider<IQuestionFilterModel> modelProvider;

  private QuestionFilterPresenterFactory(
      QuestionFilterModule module,
      Provider<IQuestionFilterView> viewProvider,
      Provider<IQuestionFilterModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public QuestionFilterPresenter get() {
    // Every invocation re-queries both providers, so the presenter reflects whatever they return
    // now.
    return proxyProvideQuestionFilterPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static QuestionFilterPresenterFactory create(
      QuestionFilterModule module,
      Provider<IQuestionFilterView> viewProvider,
      Provider<IQuestionFilterModel> modelProvider) {
    return new QuestionFilterPresenterFactory(module, viewProvider, modelProvider);
  }

  /** Proxies {@link QuestionFilterModule#provideQuestionFilterPresenter(IQuestionFilterView, IQuestionFilterModel)}. */
  public static QuestionFilterPresenter proxyProvideQuestionFilterPresenter(
      QuestionFilterModule instance,
      IQuestionFilterView view,
      IQuestionFilterModel model) {
    // Rejects a null presenter with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionFilterPresenter(view, model));
  }
}
