/*
 * Hands the view stored in a ScoreModule to Dagger. get() calls provideScoreView through the
 * static proxy, which throws on a null view.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.view.iview.IScoreView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ScoreViewFactory implements Factory<IScoreView> {
  /**
   * Its single view stays fixed after construction.
   */
  private final ScoreModule module;

  private ScoreViewFactory(ScoreModule module) {
    this.module = module;
  }

  @Override
  public IScoreView get() {
    // The same view reference is returned on every call.
    return proxyProvideScoreView(module);
  }

  public static ScoreViewFactory create(ScoreModule module) {
    return new ScoreViewFactory(module);
  }

  public static IScoreView proxyProvideScoreView(ScoreModule instance) {
    // A null given to ScoreModule's constructor fails here, on the first get().
    return Preconditions.checkNotNullFromProvides(instance.provideScoreView());
  }
}
