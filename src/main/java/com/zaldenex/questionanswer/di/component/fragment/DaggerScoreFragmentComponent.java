/*
 * Assembles ScoreFragmentComponent from a required ScoreModule. Use builder(), setModule(...),
 * build(), then inject(fragment). Inside, cached providers for the score view, model and presenter
 * are created from the module, with the view and model providers given to the presenter factory.
 * inject places the presenter on the fragment via BaseFragmentMembersInjector. One component
 * instance keeps one presenter.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.questionanswer.di.module.fragment.ScoreModelFactory;
import com.zaldenex.questionanswer.di.module.fragment.ScoreModule;
import com.zaldenex.questionanswer.di.module.fragment.ScorePresenterFactory;
import com.zaldenex.questionanswer.di.module.fragment.ScoreViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.IScoreModel;
import com.zaldenex.questionanswer.mvp.presenter.ScorePresenter;
import com.zaldenex.questionanswer.mvp.view.fragment.ScoreFragment;
import com.zaldenex.questionanswer.mvp.view.iview.IScoreView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerScoreFragmentComponent {
  private DaggerScoreFragmentComponent() {
  }

  public static ScoreFragmentComponentBuilder builder() {
    return new ScoreFragmentComponentBuilder();
  }

  public static final class ScoreFragmentComponentBuilder {
    private ScoreModule module;

    private ScoreFragmentComponentBuilder() {
    }

    public ScoreFragmentComponentBuilder setModule(ScoreModule module) {
      // Null fails fast with a NullPointerException, so build never sees a null module once one
      // has been set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ScoreFragmentComponent build() {
      // Throws IllegalStateException if no ScoreModule was given, since the providers cannot be
      // built without it.
      Preconditions.checkBuilderRequirement(module, ScoreModule.class);
      return new ScoreFragmentComponentImpl(module);
    }
  }

  private static final class ScoreFragmentComponentImpl implements ScoreFragmentComponent {
    private final ScoreFragmentComponentImpl componentImpl = this;

    Provider<IScoreView> scoreView;

    Provider<IScoreModel> scoreModel;

    Provider<ScorePresenter> presenter;

    ScoreFragmentComponentImpl(ScoreModule scoreModuleParam) {

      initialize(scoreModuleParam);

    }

    private void initialize(final ScoreModule scoreModuleParam) {
      // DoubleCheck caches the factory's first result, so later get() calls return that same
      // instance.
      this.scoreView = dagger.internal.DoubleCheck.provider(ScoreViewFactory.create(scoreModuleParam));
      this.scoreModel = dagger.internal.DoubleCheck.provider(ScoreModelFactory.create(scoreModuleParam));
      // Runs last because the presenter factory takes the scoreView and scoreModel fields, which
      // would still be null if this line came first.
      this.presenter = dagger.internal.DoubleCheck.provider(ScorePresenterFactory.create(scoreModuleParam, scoreView, scoreModel));
    }

    @Override
    public void inject(ScoreFragment fragment) {
      injectScoreFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ScoreFragment injectScoreFragment(ScoreFragment instance) {
      // With the cached provider, every fragment injected by this component receives the same
      // ScorePresenter.
      BaseFragmentMembersInjector.injectMPresenter(instance, presenter.get());
      return instance;
    }
  }
}
