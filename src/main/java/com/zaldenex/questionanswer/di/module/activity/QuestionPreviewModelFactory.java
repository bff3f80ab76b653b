/*
 * Provides the question-preview model through QuestionPreviewModule. create wraps the module, get
 * delegates to the static proxy, and the proxy invokes the module method and refuses a null
 * result.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionPreviewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope annotation is only recorded as metadata; no instance is retained between calls.
 */
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionPreviewModelFactory implements Factory<IQuestionPreviewModel> {
  private final QuestionPreviewModule module;

  private QuestionPreviewModelFactory(QuestionPreviewModule module) {
    this.module = module;
  }

  @Override
  public IQuestionPreviewModel get() {
    // A new QuestionPreviewModel comes back each time, because the module constructs one per call.
    return proxyProvideQuestionPreviewModel(module);
  }

  public static QuestionPreviewModelFactory create(QuestionPreviewModule module) {
    return new QuestionPreviewModelFactory(module);
  }

  /** Proxies {@link QuestionPreviewModule#provideQuestionPreviewModel()}. */
  public static IQuestionPreviewModel proxyProvideQuestionPreviewModel(
      QuestionPreviewModule instance) {
    // A null from the module is converted into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionPreviewModel());
  }
}
