/*
 * Provides QuestionPreviewActivity with its presenter from a QuestionPreviewModule. The call
 * sequence is builder(), activityModule(module), build() and inject(activity); skipping the module
 * makes build throw. The view, model and presenter are held behind memoizing providers, so one
 * component yields one presenter no matter how many times inject is called.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.questionanswer.di.module.activity.QuestionPreviewModelFactory;
import com.zaldenex.questionanswer.di.module.activity.QuestionPreviewModule;
import com.zaldenex.questionanswer.di.module.activity.QuestionPreviewPresenterFactory;
import com.zaldenex.questionanswer.di.module.activity.QuestionPreviewViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionPreviewModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionPreviewPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionPreviewActivity;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionPreviewView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQuestionPreviewActivityComponent {
  private DaggerQuestionPreviewActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private QuestionPreviewModule module;

    private Builder() {
    }

    /**
     * Fails fast on a null module, before it is stored in the builder.
     */
    public Builder activityModule(QuestionPreviewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public QuestionPreviewActivityComponent build() {
      // Throws when no module was supplied, because the component cannot create any provider
      // without it.
      Preconditions.checkBuilderRequirement(module, QuestionPreviewModule.class);
      return new QuestionPreviewActivityComponentImpl(module);
    }
  }

  private static final class QuestionPreviewActivityComponentImpl implements QuestionPreviewActivityComponent {
    private final QuestionPreviewActivityComponentImpl instance = this;

    Provider<IQuestionPreviewView> viewProvider;

    Provider<IQuestionPreviewModel> modelProvider;

    Provider<QuestionPreviewPresenter> presenterProvider;

    QuestionPreviewActivityComponentImpl(QuestionPreviewModule module) {

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final QuestionPreviewModule module) {
      // Each factory is wrapped in DoubleCheck, so the module's view and model methods are called
      // at most once, on first get.
      this.viewProvider = DoubleCheck.provider(QuestionPreviewViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(QuestionPreviewModelFactory.create(module));
      // The presenter is built from the cached view and model providers, which keeps all three
      // objects consistent within this component.
      this.presenterProvider = DoubleCheck.provider(QuestionPreviewPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @CanIgnoreReturnValue
    private QuestionPreviewActivity injectQuestionPreviewActivity(
        QuestionPreviewActivity instance) {
      // Hands the one cached presenter to the activity's mPresenter field through
      // BaseActivityMembersInjector.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(QuestionPreviewActivity activity) {
      injectQuestionPreviewActivity(activity);
    }
  }
}
