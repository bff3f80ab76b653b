/*
 * Supplies the question-filter model on demand through QuestionFilterModule. create stores the
 * module, get forwards to the static proxy, and the proxy calls the module's provider method and
 * checks that the result is not null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionFilterModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionFilterModelFactory implements Factory<IQuestionFilterModel> {
  private final QuestionFilterModule module;

  private QuestionFilterModelFactory(QuestionFilterModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so every call yields a new QuestionFilterModel from the module.
   */
  @Override
  public IQuestionFilterModel get() {
    return proxyProvideQuestionFilterModel(module);
  }

  public static QuestionFilterModelFactory create(QuestionFilterModule module) {
    return new QuestionFilterModelFactory(module);
  }

  /** Proxies {@link QuestionFilterModule#provideQuestionFilterModel()}. */
  public static IQuestionFilterModel proxyProvideQuestionFilterModel(QuestionFilterModule instance) {
    // Throws NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionFilterModel());
  }
}
