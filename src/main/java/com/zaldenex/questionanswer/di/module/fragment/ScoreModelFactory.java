/*
 * Supplies the score model as a Dagger factory. create() holds a ScoreModule, and each get() calls
 * provideScoreModel through the static proxy, which throws on null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.IScoreModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ScoreModelFactory implements Factory<IScoreModel> {
  /**
   * Module that builds each model; set by create().
   */
  private final ScoreModule module;

  private ScoreModelFactory(ScoreModule module) {
    this.module = module;
  }

  @Override
  public IScoreModel get() {
    // Each call returns a new ScoreModelImpl, since nothing is cached.
    return proxyProvideScoreModel(module);
  }

  public static ScoreModelFactory create(ScoreModule module) {
    return new ScoreModelFactory(module);
  }

  public static IScoreModel proxyProvideScoreModel(ScoreModule instance) {
    // checkNotNullFromProvides makes a null model a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScoreModel());
  }
}
