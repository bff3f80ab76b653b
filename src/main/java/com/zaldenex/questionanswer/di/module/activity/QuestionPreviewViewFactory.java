/*
 * Wraps the view kept by QuestionPreviewModule as a factory. get calls the static proxy, which
 * fetches the view from the module and checks it for null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.view.iview.IQuestionPreviewView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class QuestionPreviewViewFactory implements Factory<IQuestionPreviewView> {
  private final QuestionPreviewModule module;

  private QuestionPreviewViewFactory(QuestionPreviewModule module) {
    this.module = module;
  }

  /**
   * Every call yields the same object, as the module returns its single stored view.
   */
  @Override
  public IQuestionPreviewView get() {
    return proxyProvideQuestionPreviewView(module);
  }

  public static QuestionPreviewViewFactory create(QuestionPreviewModule module) {
    return new QuestionPreviewViewFactory(module);
  }

  /** Proxies {@link QuestionPreviewModule#provideQuestionPreviewView()}. */
  public static IQuestionPreviewView proxyProvideQuestionPreviewView(QuestionPreviewModule instance) {
    // If the module was constructed with a null view, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionPreviewView());
  }
}
