/*
 * Supplies the comment model as a Dagger factory. create() wraps a CommentModule, and each get()
 * goes through the static proxyProvideCommentModel, which calls the module's provideCommentModel
 * and rejects a null result.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.ICommentModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class CommentModelFactory implements Factory<ICommentModel> {
  /**
   * Module whose provideCommentModel builds the model; fixed when create() runs.
   */
  private final CommentModule module;

  private CommentModelFactory(CommentModule module) {
    this.module = module;
  }

  @Override
  public ICommentModel get() {
    // Nothing is cached here, so each call yields a new CommentModelImpl.
    return proxyProvideCommentModel(module);
  }

  public static CommentModelFactory create(CommentModule module) {
    return new CommentModelFactory(module);
  }

  public static ICommentModel proxyProvideCommentModel(CommentModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the provides method returns null,
    // rather than passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCommentModel());
  }
}
