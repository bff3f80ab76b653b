/*
 * Builds a CommentPresenter as a Dagger factory from three inputs fixed at creation: the
 * CommentModule plus providers for the view and the model. Each get() reads both providers, view
 * first and then model, and passes the values to the module's providePresenter through
 * proxyProvidePresenter, which rejects a null presenter.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.ICommentModel;
import com.zaldenex.questionanswer.mvp.presenter.CommentPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ICommentView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class CommentPresenterFactory implements Factory<CommentPresenter> {
  private final CommentModule module;

  /**
   * Read on every get(); whether the same view comes back each time depends on the provider passed
   * to create().
   */
  private final Provider<ICommentView> viewProvider;

  /**
   * If this is a plain CommentModelFactory, each presenter gets its own new CommentModelImpl.
   */
  private final Provider<ICommentModel> modelProvider;

  private CommentPresenterFactory(CommentModule module, Provider<ICommentView> viewProvider,
      Provider<ICommentModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentPresenter get() {
    // Both providers are read anew on each call, so two get() calls build two separate presenters.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static CommentPresenterFactory create(CommentModule module,
      Provider<ICommentView> viewProvider, Provider<ICommentModel> modelProvider) {
    return new CommentPresenterFactory(module, viewProvider, modelProvider);
  }

  public static CommentPresenter proxyProvidePresenter(CommentModule instance, ICommentView view,
      ICommentModel model) {
    // Throws NullPointerException when providePresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
