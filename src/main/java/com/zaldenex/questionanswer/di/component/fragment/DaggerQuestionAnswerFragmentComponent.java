/*
 * Assembles QuestionAnswerFragmentComponent from a required QuestionAnswerModule. Use builder(),
 * setModule(...), build(), then inject(fragment). From the module it sets up cached providers for
 * an IQuestionAnswerFrgView, an IQuestionAnswerModel and a QuestionAnswerPresenter that is built
 * from the other two. inject puts that presenter on the fragment through
 * BaseFragmentMembersInjector. Every object is held per component, so a rebuilt component gives
 * the fragment a new presenter, view and model.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.questionanswer.di.module.fragment.QuestionAnswerFrgViewFactory;
import com.zaldenex.questionanswer.di.module.fragment.QuestionAnswerModelFactory;
import com.zaldenex.questionanswer.di.module.fragment.QuestionAnswerModule;
import com.zaldenex.questionanswer.di.module.fragment.QuestionAnswerPresenterFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.fragment.QuestionAnswerFragment;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionAnswerFrgView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerQuestionAnswerFragmentComponent {
  private DaggerQuestionAnswerFragmentComponent() {
  }

  public static QuestionAnswerFragmentComponentBuilder builder() {
    return new QuestionAnswerFragmentComponentBuilder();
  }

  public static final class QuestionAnswerFragmentComponentBuilder {
    private QuestionAnswerModule module;

    private QuestionAnswerFragmentComponentBuilder() {
    }

    public QuestionAnswerFragmentComponentBuilder setModule(QuestionAnswerModule module) {
      // A null argument throws NullPointerException at once, keeping the stored module non-null
      // whenever it is set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public QuestionAnswerFragmentComponent build() {
      // build throws IllegalStateException when setModule has not been called, because the module
      // supplies every binding.
      Preconditions.checkBuilderRequirement(module, QuestionAnswerModule.class);
      return new QuestionAnswerFragmentComponentImpl(module);
    }
  }

  private static final class QuestionAnswerFragmentComponentImpl implements QuestionAnswerFragmentComponent {
    private final QuestionAnswerFragmentComponentImpl componentImpl = this;

    Provider<IQuestionAnswerFrgView> questionAnswerView;

    Provider<IQuestionAnswerModel> questionAnswerModel;

    Provider<QuestionAnswerPresenter> presenter;

    QuestionAnswerFragmentComponentImpl(QuestionAnswerModule questionAnswerModuleParam) {

      initialize(questionAnswerModuleParam);

    }

    private void initialize(final QuestionAnswerModule questionAnswerModuleParam) {
      // Through DoubleCheck the view provider builds its value on the first get() and returns that
      // cached instance from then on.
      this.questionAnswerView = dagger.internal.DoubleCheck.provider(QuestionAnswerFrgViewFactory.create(questionAnswerModuleParam));
      this.questionAnswerModel = dagger.internal.DoubleCheck.provider(QuestionAnswerModelFactory.create(questionAnswerModuleParam));
      // Keep this after the view and model assignments: the presenter factory receives those
      // provider fields, and before assignment they hold null.
      this.presenter = dagger.internal.DoubleCheck.provider(QuestionAnswerPresenterFactory.create(questionAnswerModuleParam, questionAnswerView, questionAnswerModel));
    }

    @Override
    public void inject(QuestionAnswerFragment fragment) {
      injectQuestionAnswerFragment(fragment);
    }

    @CanIgnoreReturnValue
    private QuestionAnswerFragment injectQuestionAnswerFragment(QuestionAnswerFragment instance) {
      // The presenter provider is cached, so a single component injects the same presenter into
      // every fragment passed to it.
      BaseFragmentMembersInjector.injectMPresenter(instance, presenter.get());
      return instance;
    }
  }
}
