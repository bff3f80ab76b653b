/*
 * Wires MyQuestionDetailActivity to its presenter using a MyQuestionDetailModule. Callers go
 * through builder(), activityModule(module), build() and then inject(activity), and build fails if
 * no module was set. Each component keeps one memoized provider for the view, the model and the
 * presenter. As a result, every inject call on the same component hands out the same presenter
 * instance.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.questionanswer.di.module.activity.MyQuestionDetailModelFactory;
import com.zaldenex.questionanswer.di.module.activity.MyQuestionDetailModule;
import com.zaldenex.questionanswer.di.module.activity.MyQuestionDetailPresenterFactory;
import com.zaldenex.questionanswer.di.module.activity.MyQuestionDetailViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.IMyQuestionDetailModel;
import com.zaldenex.questionanswer.mvp.presenter.MyQuestionDetailPresenter;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;
import com.zaldenex.questionanswer.mvp.view.iview.IMyQuestionDetailView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyQuestionDetailActivityComponent {
  private DaggerMyQuestionDetailActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MyQuestionDetailModule module;

    private Builder() {
    }

    /**
     * Rejects a null module right away, so a bad argument fails here rather than later in build.
     */
    public Builder activityModule(MyQuestionDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MyQuestionDetailActivityComponent build() {
      // Throws if activityModule was never called, since every provider below is created from the
      // module.
      Preconditions.checkBuilderRequirement(module, MyQuestionDetailModule.class);
      return new MyQuestionDetailActivityComponentImpl(module);
    }
  }

  private static final class MyQuestionDetailActivityComponentImpl implements MyQuestionDetailActivityComponent {
    private final MyQuestionDetailActivityComponentImpl instance = this;

    Provider<IMyQuestionDetailView> viewProvider;

    Provider<IMyQuestionDetailModel> modelProvider;

    Provider<MyQuestionDetailPresenter> presenterProvider;

    MyQuestionDetailActivityComponentImpl(MyQuestionDetailModule module) {

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyQuestionDetailModule module) {
      // DoubleCheck wraps each factory so its module method runs at most once per component; later
      // get calls return that cached object.
      this.viewProvider = DoubleCheck.provider(MyQuestionDetailViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(MyQuestionDetailModelFactory.create(module));
      // The presenter factory receives the memoized view and model providers, so the presenter is
      // built from the same view and model this component caches.
      this.presenterProvider = DoubleCheck.provider(MyQuestionDetailPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @CanIgnoreReturnValue
    private MyQuestionDetailActivity injectMyQuestionDetailActivity(
        MyQuestionDetailActivity instance) {
      // Writes the cached presenter into the activity's mPresenter field. Injecting a second
      // activity with this component reuses that presenter.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(MyQuestionDetailActivity activity) {
      injectMyQuestionDetailActivity(activity);
    }
  }
}
