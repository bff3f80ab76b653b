/*
 * Supplies QuestionFilterActivity with a presenter built from a QuestionFilterModule. The builder
 * must be given the module before build, and the resulting component exposes inject(activity). The
 * view, model and presenter providers are each memoized, so the component creates each object once
 * and returns it on every later request, including repeated inject calls.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.questionanswer.di.module.activity.QuestionFilterModelFactory;
import com.zaldenex.questionanswer.di.module.activity.QuestionFilterModule;
import com.zaldenex.questionanswer.di.module.activity.QuestionFilterPresenterFactory;
import com.zaldenex.questionanswer.di.module.activity.QuestionFilterViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionFilterModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionFilterPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionFilterActivity;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionFilterView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQuestionFilterActivityComponent {
  private DaggerQuestionFilterActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private QuestionFilterModule module;

    private Builder() {
    }

    /**
     * A null module throws here, at the call that passes it.
     */
    public Builder activityModule(QuestionFilterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public QuestionFilterActivityComponent build() {
      // Building without first calling activityModule throws, because initialize needs the module
      // to create every provider.
      Preconditions.checkBuilderRequirement(module, QuestionFilterModule.class);
      return new QuestionFilterActivityComponentImpl(module);
    }
  }

  private static final class QuestionFilterActivityComponentImpl implements QuestionFilterActivityComponent {
    private final QuestionFilterActivityComponentImpl instance = this;

    Provider<IQuestionFilterView> viewProvider;

    Provider<IQuestionFilterModel> modelProvider;

    Provider<QuestionFilterPresenter> presenterProvider;

    QuestionFilterActivityComponentImpl(QuestionFilterModule module) {

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final QuestionFilterModule module) {
      // Wrapping in DoubleCheck caches the first object each factory returns, so the module's
      // methods run once per component instance.
      this.viewProvider = DoubleCheck.provider(QuestionFilterViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(QuestionFilterModelFactory.create(module));
      // Initialization order matters: the view and model providers are assigned before the
      // presenter factory takes them as arguments.
      this.presenterProvider = DoubleCheck.provider(QuestionFilterPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @CanIgnoreReturnValue
    private QuestionFilterActivity injectQuestionFilterActivity(QuestionFilterActivity instance) {
      // Sets the activity's mPresenter to the single cached presenter; this is the only member
      // this component injects.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(QuestionFilterActivity activity) {
      injectQuestionFilterActivity(activity);
    }
  }
}
