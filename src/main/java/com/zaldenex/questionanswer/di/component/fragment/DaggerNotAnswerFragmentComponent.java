/*
 * Assembles NotAnswerFragmentComponent from a required NotAnswerModule. Use builder(),
 * setModule(...), build(), then inject(fragment). The component creates caching providers for the
 * not-answer view, model and presenter from the module, feeding the first two into the presenter's
 * factory. inject passes the resulting presenter into the fragment via
 * BaseFragmentMembersInjector. State is per component instance: each build gives fresh view, model
 * and presenter objects.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.questionanswer.di.module.fragment.NotAnswerModelFactory;
import com.zaldenex.questionanswer.di.module.fragment.NotAnswerModule;
import com.zaldenex.questionanswer.di.module.fragment.NotAnswerPresenterFactory;
import com.zaldenex.questionanswer.di.module.fragment.NotAnswerViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.INotAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.NotAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.fragment.NotAnswerFragment;
import com.zaldenex.questionanswer.mvp.view.iview.INotAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerNotAnswerFragmentComponent {
  private DaggerNotAnswerFragmentComponent() {
  }

  public static NotAnswerFragmentComponentBuilder builder() {
    return new NotAnswerFragmentComponentBuilder();
  }

  public static final class NotAnswerFragmentComponentBuilder {
    private NotAnswerModule module;

    private NotAnswerFragmentComponentBuilder() {
    }

    public NotAnswerFragmentComponentBuilder setModule(NotAnswerModule module) {
      // Null is refused here with a NullPointerException, so the module field is either unset or
      // non-null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public NotAnswerFragmentComponent build() {
      // Throws IllegalStateException if setModule was skipped; without the module none of the
      // providers can be created.
      Preconditions.checkBuilderRequirement(module, NotAnswerModule.class);
      return new NotAnswerFragmentComponentImpl(module);
    }
  }

  private static final class NotAnswerFragmentComponentImpl implements NotAnswerFragmentComponent {
    private final NotAnswerFragmentComponentImpl componentImpl = this;

    Provider<INotAnswerView> notAnswerView;

    Provider<INotAnswerModel> notAnswerModel;

    Provider<NotAnswerPresenter> presenter;

    NotAnswerFragmentComponentImpl(NotAnswerModule notAnswerModuleParam) {

      initialize(notAnswerModuleParam);

    }

    private void initialize(final NotAnswerModule notAnswerModuleParam) {
      // DoubleCheck caches the first value the factory produces, so notAnswerView always returns
      // the same instance within this component.
      this.notAnswerView = dagger.internal.DoubleCheck.provider(NotAnswerViewFactory.create(notAnswerModuleParam));
      this.notAnswerModel = dagger.internal.DoubleCheck.provider(NotAnswerModelFactory.create(notAnswerModuleParam));
      // These assignments must stay last in this order, since the presenter factory takes the
      // notAnswerView and notAnswerModel fields and would capture null if they came afterwards.
      this.presenter = dagger.internal.DoubleCheck.provider(NotAnswerPresenterFactory.create(notAnswerModuleParam, notAnswerView, notAnswerModel));
    }

    @Override
    public void inject(NotAnswerFragment fragment) {
      injectNotAnswerFragment(fragment);
    }

    @CanIgnoreReturnValue
    private NotAnswerFragment injectNotAnswerFragment(NotAnswerFragment instance) {
      // Since presenter is cached, repeated inject calls on one component give each fragment the
      // identical presenter.
      BaseFragmentMembersInjector.injectMPresenter(instance, presenter.get());
      return instance;
    }
  }
}
