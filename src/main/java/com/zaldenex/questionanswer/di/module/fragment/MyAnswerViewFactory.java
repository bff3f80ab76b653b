/*
 * Hands the view held by a MyAnswerModule to Dagger. get() calls provideMyAnswerView through the
 * static proxy, which throws on a null view.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.view.iview.IMyAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MyAnswerViewFactory implements Factory<IMyAnswerView> {
  /**
   * Holds the module whose single view every get() returns.
   */
  private final MyAnswerModule module;

  private MyAnswerViewFactory(MyAnswerModule module) {
    this.module = module;
  }

  @Override
  public IMyAnswerView get() {
    // The same view reference comes back on each call.
    return proxyProvideMyAnswerView(module);
  }

  public static MyAnswerViewFactory create(MyAnswerModule module) {
    return new MyAnswerViewFactory(module);
  }

  public static IMyAnswerView proxyProvideMyAnswerView(MyAnswerModule instance) {
    // A null given to MyAnswerModule's constructor fails here, on the first get(), rather than
    // earlier.
    return Preconditions.checkNotNullFromProvides(instance.provideMyAnswerView());
  }
}
