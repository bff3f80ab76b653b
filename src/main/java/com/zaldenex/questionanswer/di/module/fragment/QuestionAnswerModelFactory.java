/*
 * Supplies the question-answer model as a Dagger factory. create() keeps a QuestionAnswerModule,
 * and each get() calls provideQuestionAnswerModel through the static proxy, which rejects a null
 * result.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionAnswerModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionAnswerModelFactory implements Factory<IQuestionAnswerModel> {
  /**
   * Builds every model this factory returns; fixed by create().
   */
  private final QuestionAnswerModule module;

  private QuestionAnswerModelFactory(QuestionAnswerModule module) {
    this.module = module;
  }

  @Override
  public IQuestionAnswerModel get() {
    // No instance is kept between calls, so each call yields a new QuestionAnswerModelImpl.
    return proxyProvideQuestionAnswerModel(module);
  }

  public static QuestionAnswerModelFactory create(QuestionAnswerModule module) {
    return new QuestionAnswerModelFactory(module);
  }

  public static IQuestionAnswerModel proxyProvideQuestionAnswerModel(QuestionAnswerModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the provides method returns null, so
    // no null model reaches the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionAnswerModel());
  }
}
