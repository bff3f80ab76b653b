/*
 * Gives TeacherReplyActivity a presenter assembled from a TeacherReplyModule. Use builder(), then
 * activityModule(module), then build() and inject(activity); build throws when the module is
 * missing. View, model and presenter each come from a memoized provider, so the component creates
 * each object once and reuses it on every later request.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.questionanswer.di.module.activity.TeacherReplyModelFactory;
import com.zaldenex.questionanswer.di.module.activity.TeacherReplyModule;
import com.zaldenex.questionanswer.di.module.activity.TeacherReplyPresenterFactory;
import com.zaldenex.questionanswer.di.module.activity.TeacherReplyViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherReplyModel;
import com.zaldenex.questionanswer.mvp.presenter.TeacherReplyPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherReplyActivity;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherReplyView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTeacherReplyActivityComponent {
  private DaggerTeacherReplyActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TeacherReplyModule module;

    private Builder() {
    }

    /**
     * Throws immediately when passed a null module.
     */
    public Builder activityModule(TeacherReplyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TeacherReplyActivityComponent build() {
      // Throws if no module was set, as every provider is created from it.
      Preconditions.checkBuilderRequirement(module, TeacherReplyModule.class);
      return new TeacherReplyActivityComponentImpl(module);
    }
  }

  private static final class TeacherReplyActivityComponentImpl implements TeacherReplyActivityComponent {
    private final TeacherReplyActivityComponentImpl instance = this;

    Provider<ITeacherReplyView> viewProvider;

    Provider<ITeacherReplyModel> modelProvider;

    Provider<TeacherReplyPresenter> presenterProvider;

    TeacherReplyActivityComponentImpl(TeacherReplyModule module) {

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TeacherReplyModule module) {
      // Each DoubleCheck wrapper calls its factory once and caches the result for the component's
      // lifetime.
      this.viewProvider = DoubleCheck.provider(TeacherReplyViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(TeacherReplyModelFactory.create(module));
      // The view and model providers must exist before this line, since the presenter factory
      // takes them as inputs.
      this.presenterProvider = DoubleCheck.provider(TeacherReplyPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @CanIgnoreReturnValue
    private TeacherReplyActivity injectTeacherReplyActivity(TeacherReplyActivity instance) {
      // Sets the activity's mPresenter to the cached presenter, the only field this component
      // fills.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TeacherReplyActivity activity) {
      injectTeacherReplyActivity(activity);
    }
  }
}
