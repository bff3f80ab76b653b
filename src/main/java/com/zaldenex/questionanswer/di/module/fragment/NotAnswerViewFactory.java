/*
 * Hands the view kept in a NotAnswerModule to Dagger. get() calls provideNotAnswerView through the
 * static proxy, which throws if that view is null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.view.iview.INotAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class NotAnswerViewFactory implements Factory<INotAnswerView> {
  /**
   * Its stored view never changes after construction.
   */
  private final NotAnswerModule module;

  private NotAnswerViewFactory(NotAnswerModule module) {
    this.module = module;
  }

  @Override
  public INotAnswerView get() {
    // Returns the identical view on each call.
    return proxyProvideNotAnswerView(module);
  }

  public static NotAnswerViewFactory create(NotAnswerModule module) {
    return new NotAnswerViewFactory(module);
  }

  public static INotAnswerView proxyProvideNotAnswerView(NotAnswerModule instance) {
    // A null passed to NotAnswerModule's constructor is only detected here, as a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNotAnswerView());
  }
}
