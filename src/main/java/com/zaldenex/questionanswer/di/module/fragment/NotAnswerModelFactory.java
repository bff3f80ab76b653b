/*
 * Supplies the not-answer model as a Dagger factory. create() stores a NotAnswerModule, and each
 * get() calls its provideNotAnswerModel through the static proxy, which rejects a null return.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.INotAnswerModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class NotAnswerModelFactory implements Factory<INotAnswerModel> {
  /**
   * Module that builds each model; fixed at creation.
   */
  private final NotAnswerModule module;

  private NotAnswerModelFactory(NotAnswerModule module) {
    this.module = module;
  }

  @Override
  public INotAnswerModel get() {
    // Each call produces a new NotAnswerModelImpl, since nothing is kept between calls.
    return proxyProvideNotAnswerModel(module);
  }

  public static NotAnswerModelFactory create(NotAnswerModule module) {
    return new NotAnswerModelFactory(module);
  }

  public static INotAnswerModel proxyProvideNotAnswerModel(NotAnswerModule instance) {
    // checkNotNullFromProvides throws NullPointerException instead of letting a null model
    // through.
    return Preconditions.checkNotNullFromProvides(instance.provideNotAnswerModel());
  }
}
