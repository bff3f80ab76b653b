/*
 * Connects TeacherEditAnswerActivity to a presenter made from a TeacherEditAnswerModule. A caller
 * sets the module on the builder, builds the component, then calls inject with the activity;
 * building without a module throws. The view, model and presenter are each created lazily on first
 * request and then cached by DoubleCheck, so later calls on this component, including further
 * inject calls, get those same objects.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.questionanswer.di.module.activity.TeacherEditAnswerModelFactory;
import com.zaldenex.questionanswer.di.module.activity.TeacherEditAnswerModule;
import com.zaldenex.questionanswer.di.module.activity.TeacherEditAnswerPresenterFactory;
import com.zaldenex.questionanswer.di.module.activity.TeacherEditAnswerViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherEditAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.TeacherEditAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherEditAnswerActivity;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherEditAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTeacherEditAnswerActivityComponent {
  private DaggerTeacherEditAnswerActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TeacherEditAnswerModule module;

    private Builder() {
    }

    /**
     * A null module throws here instead of being stored and failing later.
     */
    public Builder activityModule(TeacherEditAnswerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TeacherEditAnswerActivityComponent build() {
      // Refuses to build when activityModule was never called, since the module is the source of
      // every provider in this component.
      Preconditions.checkBuilderRequirement(module, TeacherEditAnswerModule.class);
      return new TeacherEditAnswerActivityComponentImpl(module);
    }
  }

  private static final class TeacherEditAnswerActivityComponentImpl implements TeacherEditAnswerActivityComponent {
    private final TeacherEditAnswerActivityComponentImpl instance = this;

    Provider<ITeacherEditAnswerView> viewProvider;

    Provider<ITeacherEditAnswerModel> modelProvider;

    Provider<TeacherEditAnswerPresenter> presenterProvider;

    TeacherEditAnswerActivityComponentImpl(TeacherEditAnswerModule module) {

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TeacherEditAnswerModule module) {
      // DoubleCheck makes each provider lazy and memoized: the first get calls the module's
      // factory, and every later get returns that stored object.
      this.viewProvider = DoubleCheck.provider(TeacherEditAnswerViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(TeacherEditAnswerModelFactory.create(module));
      // The presenter factory is given the view and model providers, not fresh objects, so the
      // presenter shares the cached view and model.
      this.presenterProvider = DoubleCheck.provider(TeacherEditAnswerPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @CanIgnoreReturnValue
    private TeacherEditAnswerActivity injectTeacherEditAnswerActivity(
        TeacherEditAnswerActivity instance) {
      // Injects the single cached presenter into the activity's mPresenter. A second inject on
      // this component passes the same presenter again.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TeacherEditAnswerActivity activity) {
      injectTeacherEditAnswerActivity(activity);
    }
  }
}
