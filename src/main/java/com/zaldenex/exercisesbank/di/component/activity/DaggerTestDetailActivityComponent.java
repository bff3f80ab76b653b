/*
 * Builds the object graph for TestDetailActivity from a TestDetailModule and hands the activity
 * its presenter. Callers must go through newBuilder, setModule and build, then call inject. The
 * component wraps the view, model and presenter factories in DoubleCheck providers, so each object
 * is created once per component instance and then reused. The presenter factory reads from the
 * same view and model providers, so the presenter gets exactly the view and model instances that
 * the component caches.
 */
package com.zaldenex.exercisesbank.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.exercisesbank.di.module.activity.TestDetailModelFactory;
import com.zaldenex.exercisesbank.di.module.activity.TestDetailModule;
import com.zaldenex.exercisesbank.di.module.activity.TestDetailPresenterFactory;
import com.zaldenex.exercisesbank.di.module.activity.TestDetailViewFactory;
import com.zaldenex.exercisesbank.mvp.model.imodel.ITestDetailModel;
import com.zaldenex.exercisesbank.mvp.presenter.TestDetailPresenter;
import com.zaldenex.exercisesbank.mvp.view.activity.TestDetailActivity;
import com.zaldenex.exercisesbank.mvp.view.iview.ITestDetailView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerTestDetailActivityComponent {
  private DaggerTestDetailActivityComponent() {
  }

  public static TestDetailActivityComponentBuilder newBuilder() {
    return new TestDetailActivityComponentBuilder();
  }

  public static final class TestDetailActivityComponentBuilder {
    private TestDetailModule module;

    private TestDetailActivityComponentBuilder() {
    }

    public TestDetailActivityComponentBuilder setModule(TestDetailModule module) {
      // A null module fails here with a NullPointerException, at the call that passed it, rather
      // than later during build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public TestDetailActivityComponent build() {
      // If setModule was never called, this throws IllegalStateException naming TestDetailModule,
      // before any provider exists.
      Preconditions.checkBuilderRequirement(module, TestDetailModule.class);
      return new TestDetailActivityComponentImpl(module);
    }
  }

  private static final class TestDetailActivityComponentImpl implements TestDetailActivityComponent {
    /**
     * Points at the component itself; nothing in this class reads it.
     */
    private final TestDetailActivityComponentImpl testDetailActivityComponentImpl = this;

    Provider<ITestDetailView> viewProvider;

    Provider<ITestDetailModel> modelProvider;

    Provider<TestDetailPresenter> presenterProvider;

    TestDetailActivityComponentImpl(TestDetailModule module) {

      // Runs in the constructor, so all three providers are assigned before inject can be reached.
      initialize(module);

    }

    private void initialize(final TestDetailModule module) {
      // The view and model providers must be assigned before the presenter line, because
      // TestDetailPresenterFactory.create captures these references; in the reverse order it would
      // capture null fields.
      this.viewProvider = DoubleCheck.provider(TestDetailViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(TestDetailModelFactory.create(module));
      this.presenterProvider = DoubleCheck.provider(TestDetailPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @Override
    public void inject(TestDetailActivity activity) {
      injectTestDetailActivity(activity);
    }

    @CanIgnoreReturnValue
    private TestDetailActivity injectTestDetailActivity(TestDetailActivity instance) {
      // The first presenterProvider.get() builds the view, the model and the presenter. Later
      // inject calls on the same component reuse that presenter, so two activities injected by one
      // component would share it.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
