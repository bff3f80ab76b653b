/*
 * Exposes the view held by TeacherEditAnswerModule through the factory interface. get delegates to
 * the static proxy, which obtains the view from the module and verifies it is not null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.view.iview.ITeacherEditAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TeacherEditAnswerViewFactory implements Factory<ITeacherEditAnswerView> {
  private final TeacherEditAnswerModule module;

  private TeacherEditAnswerViewFactory(TeacherEditAnswerModule module) {
    this.module = module;
  }

  @Override
  public ITeacherEditAnswerView get() {
    // Because the module returns one stored field, repeated calls give back the same view object.
    return proxyProvideTeacherEditAnswerView(module);
  }

  public static TeacherEditAnswerViewFactory create(TeacherEditAnswerModule module) {
    return new TeacherEditAnswerViewFactory(module);
  }

  /** Proxies {@link TeacherEditAnswerModule#provideTeacherEditAnswerView()}. */
  public static ITeacherEditAnswerView proxyProvideTeacherEditAnswerView(
      TeacherEditAnswerModule instance) {
    // A null view passed to the module constructor makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTeacherEditAnswerView());
  }
}
