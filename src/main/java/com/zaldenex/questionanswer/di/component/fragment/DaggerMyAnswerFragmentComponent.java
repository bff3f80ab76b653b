/*
 * Assembles MyAnswerFragmentComponent from a required MyAnswerModule. Use builder(),
 * setModule(...), build(), then inject(fragment). Cached providers for the view, model and
 * presenter are created from the module once per component, and inject passes the presenter into
 * the fragment via BaseFragmentMembersInjector. A new component means a new presenter; reusing one
 * component reuses it.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.questionanswer.di.module.fragment.MyAnswerModelFactory;
import com.zaldenex.questionanswer.di.module.fragment.MyAnswerModule;
import com.zaldenex.questionanswer.di.module.fragment.MyAnswerPresenterFactory;
import com.zaldenex.questionanswer.di.module.fragment.MyAnswerViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.IMyAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.MyAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.fragment.MyAnswerFragment;
import com.zaldenex.questionanswer.mvp.view.iview.IMyAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerMyAnswerFragmentComponent {
  private DaggerMyAnswerFragmentComponent() {
  }

  public static MyAnswerFragmentComponentBuilder builder() {
    return new MyAnswerFragmentComponentBuilder();
  }

  public static final class MyAnswerFragmentComponentBuilder {
    private MyAnswerModule module;

    private MyAnswerFragmentComponentBuilder() {
    }

    public MyAnswerFragmentComponentBuilder setModule(MyAnswerModule module) {
      // Rejects null immediately with a NullPointerException rather than deferring the failure to
      // build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MyAnswerFragmentComponent build() {
      // Fails with IllegalStateException when no module was supplied, because every provider below
      // depends on it.
      Preconditions.checkBuilderRequirement(module, MyAnswerModule.class);
      return new MyAnswerFragmentComponentImpl(module);
    }
  }

  private static final class MyAnswerFragmentComponentImpl implements MyAnswerFragmentComponent {
    private final MyAnswerFragmentComponentImpl componentImpl = this;

    Provider<IMyAnswerView> myAnswerView;

    Provider<IMyAnswerModel> myAnswerModel;

    Provider<MyAnswerPresenter> presenter;

    MyAnswerFragmentComponentImpl(MyAnswerModule myAnswerModuleParam) {

      initialize(myAnswerModuleParam);

    }

    private void initialize(final MyAnswerModule myAnswerModuleParam) {
      // Wrapping in DoubleCheck turns each factory into a lazy singleton for this component: the
      // first get() creates the value, and later calls return it.
      this.myAnswerView = dagger.internal.DoubleCheck.provider(MyAnswerViewFactory.create(myAnswerModuleParam));
      this.myAnswerModel = dagger.internal.DoubleCheck.provider(MyAnswerModelFactory.create(myAnswerModuleParam));
      // Order matters: the presenter factory is handed the myAnswerView and myAnswerModel fields,
      // so they must already be set, or it would receive nulls.
      this.presenter = dagger.internal.DoubleCheck.provider(MyAnswerPresenterFactory.create(myAnswerModuleParam, myAnswerView, myAnswerModel));
    }

    @Override
    public void inject(MyAnswerFragment fragment) {
      injectMyAnswerFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MyAnswerFragment injectMyAnswerFragment(MyAnswerFragment instance) {
      // Calling get() on the cached provider returns the same presenter for every fragment
      // injected by this component.
      BaseFragmentMembersInjector.injectMPresenter(instance, presenter.get());
      return instance;
    }
  }
}
