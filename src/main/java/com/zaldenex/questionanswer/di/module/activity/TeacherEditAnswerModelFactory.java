/*
 * Provides the teacher edit-answer model by delegating to TeacherEditAnswerModule. create keeps
 * the module, get forwards to the static proxy, and the proxy calls the module's provider method
 * and rejects a null result.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherEditAnswerModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is only recorded here as metadata; this factory caches nothing.
 */
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TeacherEditAnswerModelFactory implements Factory<ITeacherEditAnswerModel> {
  private final TeacherEditAnswerModule module;

  private TeacherEditAnswerModelFactory(TeacherEditAnswerModule module) {
    this.module = module;
  }

  @Override
  public ITeacherEditAnswerModel get() {
    // No reuse happens at this level, so each call gets a new TeacherEditAnswerModel built by the
    // module.
    return proxyProvideTeacherEditAnswerModel(module);
  }

  public static TeacherEditAnswerModelFactory create(TeacherEditAnswerModule module) {
    return new TeacherEditAnswerModelFactory(module);
  }

  /** Proxies {@link TeacherEditAnswerModule#provideTeacherEditAnswerModel()}. */
  public static ITeacherEditAnswerModel proxyProvideTeacherEditAnswerModel(
      TeacherEditAnswerModule instance) {
    // A null model returned by the module is reported as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTeacherEditAnswerModel());
  }
}
