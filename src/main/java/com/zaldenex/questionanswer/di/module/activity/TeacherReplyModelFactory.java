/*
 * Supplies the teacher-reply model via TeacherReplyModule. create stores the module, get delegates
 * to the static proxy, and the proxy invokes the module method and rejects null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherReplyModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is kept only as metadata; no instance survives between calls.
 */
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TeacherReplyModelFactory implements Factory<ITeacherReplyModel> {
  private final TeacherReplyModule module;

  private TeacherReplyModelFactory(TeacherReplyModule module) {
    this.module = module;
  }

  @Override
  public ITeacherReplyModel get() {
    // Each call builds a new TeacherReplyModel through the module.
    return proxyProvideTeacherReplyModel(module);
  }

  public static TeacherReplyModelFactory create(TeacherReplyModule module) {
    return new TeacherReplyModelFactory(module);
  }

  /** Proxies {@link TeacherReplyModule#provideTeacherReplyModel()}. */
  public static ITeacherReplyModel proxyProvideTeacherReplyModel(TeacherReplyModule instance) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTeacherReplyModel());
  }
}
