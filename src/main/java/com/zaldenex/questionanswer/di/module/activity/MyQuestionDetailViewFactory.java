/*
 * Exposes the view stored in MyQuestionDetailModule through the factory interface. get forwards to
 * the static proxy, which calls the module's view method and checks the result for null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.view.iview.IMyQuestionDetailView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MyQuestionDetailViewFactory implements Factory<IMyQuestionDetailView> {
  private final MyQuestionDetailModule module;

  private MyQuestionDetailViewFactory(MyQuestionDetailModule module) {
    this.module = module;
  }

  @Override
  public IMyQuestionDetailView get() {
    // Repeated calls return the same object, because the module hands back its stored field each
    // time.
    return proxyProvideMyQuestionDetailView(module);
  }

  public static MyQuestionDetailViewFactory create(MyQuestionDetailModule module) {
    return new MyQuestionDetailViewFactory(module);
  }

  /** Proxies {@link MyQuestionDetailModule#provideMyQuestionDetailView()}. */
  public static IMyQuestionDetailView proxyProvideMyQuestionDetailView(
      MyQuestionDetailModule instance) {
    // Fails with a NullPointerException when the module was built with a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideMyQuestionDetailView());
  }
}
