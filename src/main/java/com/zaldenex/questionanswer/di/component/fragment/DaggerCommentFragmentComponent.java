/*
 * Assembles CommentFragmentComponent from a required CommentModule. Callers go builder(),
 * setModule(...), build(), then inject(fragment). The implementation wraps the module's view,
 * model and presenter factories in caching providers, and inject hands the presenter to the
 * fragment through BaseFragmentMembersInjector. Each built component holds its own three
 * instances, so separate components yield separate presenters.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.questionanswer.di.module.fragment.CommentModelFactory;
import com.zaldenex.questionanswer.di.module.fragment.CommentModule;
import com.zaldenex.questionanswer.di.module.fragment.CommentPresenterFactory;
import com.zaldenex.questionanswer.di.module.fragment.CommentViewFactory;
import com.zaldenex.questionanswer.mvp.model.imodel.ICommentModel;
import com.zaldenex.questionanswer.mvp.presenter.CommentPresenter;
import com.zaldenex.questionanswer.mvp.view.fragment.CommentListFragment;
import com.zaldenex.questionanswer.mvp.view.iview.ICommentView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerCommentFragmentComponent {
  private DaggerCommentFragmentComponent() {
  }

  public static CommentFragmentComponentBuilder builder() {
    return new CommentFragmentComponentBuilder();
  }

  public static final class CommentFragmentComponentBuilder {
    private CommentModule module;

    private CommentFragmentComponentBuilder() {
    }

    public CommentFragmentComponentBuilder setModule(CommentModule module) {
      // A null module fails here with a NullPointerException, so it never reaches build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public CommentFragmentComponent build() {
      // Throws IllegalStateException if setModule was never called, since all three providers are
      // built from the module.
      Preconditions.checkBuilderRequirement(module, CommentModule.class);
      return new CommentFragmentComponentImpl(module);
    }
  }

  private static final class CommentFragmentComponentImpl implements CommentFragmentComponent {
    private final CommentFragmentComponentImpl componentImpl = this;

    Provider<ICommentView> commentView;

    Provider<ICommentModel> commentModel;

    Provider<CommentPresenter> presenter;

    CommentFragmentComponentImpl(CommentModule commentModuleParam) {

      initialize(commentModuleParam);

    }

    private void initialize(final CommentModule commentModuleParam) {
      // DoubleCheck makes the provider create its value on the first get() and return that same
      // instance on every later call.
      this.commentView = dagger.internal.DoubleCheck.provider(CommentViewFactory.create(commentModuleParam));
      this.commentModel = dagger.internal.DoubleCheck.provider(CommentModelFactory.create(commentModuleParam));
      // Must run after the two lines above, because the presenter factory receives the commentView
      // and commentModel fields, which are null until they are assigned.
      this.presenter = dagger.internal.DoubleCheck.provider(CommentPresenterFactory.create(commentModuleParam, commentView, commentModel));
    }

    @Override
    public void inject(CommentListFragment fragment) {
      injectCommentFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CommentListFragment injectCommentFragment(CommentListFragment instance) {
      // The presenter is cached, so two fragments injected through one component share the same
      // presenter instance.
      BaseFragmentMembersInjector.injectMPresenter(instance, presenter.get());
      return instance;
    }
  }
}
