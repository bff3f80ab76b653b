/*
 * Hands the fragment view held by a QuestionAnswerModule to Dagger. get() goes through
 * proxyProvideQuestionAnswerView, whose name differs from the class name, which calls
 * provideQuestionAnswerView and throws on null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.view.iview.IQuestionAnswerFrgView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionAnswerFrgViewFactory implements Factory<IQuestionAnswerFrgView> {
  /**
   * Module holding the one view this factory returns.
   */
  private final QuestionAnswerModule module;

  private QuestionAnswerFrgViewFactory(QuestionAnswerModule module) {
    this.module = module;
  }

  @Override
  public IQuestionAnswerFrgView get() {
    // The same IQuestionAnswerFrgView reference is returned on every call.
    return proxyProvideQuestionAnswerView(module);
  }

  public static QuestionAnswerFrgViewFactory create(QuestionAnswerModule module) {
    return new QuestionAnswerFrgViewFactory(module);
  }

  public static IQuestionAnswerFrgView proxyProvideQuestionAnswerView(QuestionAnswerModule instance) {
    // A null view given to QuestionAnswerModule's constructor throws here as a
    // NullPointerException, on the first get() rather than at module construction.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionAnswerView());
  }
}
