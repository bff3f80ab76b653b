/*
 * Presents the view kept in TeacherReplyModule as a factory. get calls the static proxy, which
 * reads the view from the module and checks it for null.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.view.iview.ITeacherReplyView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TeacherReplyViewFactory implements Factory<ITeacherReplyView> {
  private final TeacherReplyModule module;

  private TeacherReplyViewFactory(TeacherReplyModule module) {
    this.module = module;
  }

  @Override
  public ITeacherReplyView get() {
    // The same view object comes back every time, because the module holds a single reference.
    return proxyProvideTeacherReplyView(module);
  }

  public static TeacherReplyViewFactory create(TeacherReplyModule module) {
    return new TeacherReplyViewFactory(module);
  }

  /** Proxies {@link TeacherReplyModule#provideTeacherReplyView()}. */
  public static ITeacherReplyView proxyProvideTeacherReplyView(TeacherReplyModule instance) {
    // If the module was built with a null view, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTeacherReplyView());
  }
}
