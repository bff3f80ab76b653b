/*
 * Hands the view stored in a CommentModule to Dagger. get() calls provideCommentView through the
 * static proxy, which throws if the stored view is null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.view.iview.ICommentView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class CommentViewFactory implements Factory<ICommentView> {
  /**
   * Its view is fixed, because CommentModule never reassigns it.
   */
  private final CommentModule module;

  private CommentViewFactory(CommentModule module) {
    this.module = module;
  }

  @Override
  public ICommentView get() {
    // Returns the same view reference on every call.
    return proxyProvideCommentView(module);
  }

  public static CommentViewFactory create(CommentModule module) {
    return new CommentViewFactory(module);
  }

  public static ICommentView proxyProvideCommentView(CommentModule instance) {
    // A null view passed to CommentModule's constructor shows up here as a NullPointerException,
    // not when the module is built.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentView());
  }
}
