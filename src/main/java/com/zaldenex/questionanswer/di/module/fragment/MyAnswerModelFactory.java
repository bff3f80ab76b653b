/*
 * Supplies the my-answer model as a Dagger factory. create() keeps a MyAnswerModule, and each
 * get() calls its provideMyAnswerModel through the static proxy, which throws on a null result.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.IMyAnswerModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MyAnswerModelFactory implements Factory<IMyAnswerModel> {
  /**
   * Source of every model this factory returns.
   */
  private final MyAnswerModule module;

  private MyAnswerModelFactory(MyAnswerModule module) {
    this.module = module;
  }

  @Override
  public IMyAnswerModel get() {
    // Nothing is cached here, so each call returns a new MyAnswerModelImpl.
    return proxyProvideMyAnswerModel(module);
  }

  public static MyAnswerModelFactory create(MyAnswerModule module) {
    return new MyAnswerModelFactory(module);
  }

  public static IMyAnswerModel proxyProvideMyAnswerModel(MyAnswerModule instance) {
    // checkNotNullFromProvides turns a null from the provides method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMyAnswerModel());
  }
}
