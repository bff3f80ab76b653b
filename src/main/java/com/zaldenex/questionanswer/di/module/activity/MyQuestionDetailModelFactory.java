/*
 * Supplies the question-detail model on demand by delegating to MyQuestionDetailModule. create
 * only stores the module, get forwards to the static proxy, and the proxy calls the module's
 * provider method and rejects a null result.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.IMyQuestionDetailModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The activity scope is only recorded here as metadata; this class keeps no instance between
 * calls.
 */
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MyQuestionDetailModelFactory implements Factory<IMyQuestionDetailModel> {
  private final MyQuestionDetailModule module;

  private MyQuestionDetailModelFactory(MyQuestionDetailModule module) {
    this.module = module;
  }

  @Override
  public IMyQuestionDetailModel get() {
    // Each call runs the module method again, which builds a new MyQuestionDetailModel every time.
    return proxyProvideMyQuestionDetailModel(module);
  }

  public static MyQuestionDetailModelFactory create(MyQuestionDetailModule module) {
    return new MyQuestionDetailModelFactory(module);
  }

  /** Proxies {@link MyQuestionDetailModule#provideMyQuestionDetailModel()}. */
  public static IMyQuestionDetailModel proxyProvideMyQuestionDetailModel(
      MyQuestionDetailModule instance) {
    // A null return from the module becomes a NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideMyQuestionDetailModel());
  }
}
