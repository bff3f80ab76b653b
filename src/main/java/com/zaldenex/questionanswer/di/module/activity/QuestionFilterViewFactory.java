/*
 * Makes the view held by QuestionFilterModule available as a factory. get delegates to the static
 * proxy, which reads the view from the module and fails on null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.view.iview.IQuestionFilterView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionFilterViewFactory implements Factory<IQuestionFilterView> {
  private final QuestionFilterModule module;

  private QuestionFilterViewFactory(QuestionFilterModule module) {
    this.module = module;
  }

  /**
   * Returns the identical object on every call, since the module keeps a single view reference.
   */
  @Override
  public IQuestionFilterView get() {
    return proxyProvideQuestionFilterView(module);
  }

  public static QuestionFilterViewFactory create(QuestionFilterModule module) {
    return new QuestionFilterViewFactory(module);
  }

  /** Proxies {@link QuestionFilterModule#provideQuestionFilterView()}. */
  public static IQuestionFilterView proxyProvideQuestionFilterView(QuestionFilterModule instance) {
    // A module built with a null view makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionFilterView());
  }
}
