/*
 * Builds the teacher-reply presenter by requesting a view and a model from their providers and
 * giving both, with the module, to the module's presenter method. create only holds onto the three
 * inputs. Each get resolves the providers again and makes a new presenter, so this class stores no
 * presenter.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherReplyModel;
import com.zaldenex.questionanswer.mvp.presenter.TeacherReplyPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherReplyView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TeacherReplyPresenterFactory implements Factory<TeacherReplyPresenter> {
  private final TeacherReplyModule module;

  /**
   * Runs before the model provider on each get, since Java evaluates arguments left to right.
   */
  private final Provider<ITeacherReplyView> viewProvider;

  private final Provider<ITeacherReplyModel> modelProvider;

  private TeacherReplyPresenterFactory(
      TeacherReplyModule module,
      Provider<ITeacherReplyView> viewProvider,
      Provider<ITeacherReplyModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TeacherReplyPresenter get() {
    // Providers are re-queried per call, so every call returns a separate presenter.
    return proxyProvideTeacherReplyPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static TeacherReplyPresenterFactory create(
      TeacherReplyModule module,
      Provider<ITeacherReplyView> viewProvider,
      Provider<ITeacherReplyModel> modelProvider) {
    return new TeacherReplyPresenterFactory(module, viewProvider, modelProvider);
  }

  /** Proxies {@link TeacherReplyModule#provideTeacherReplyPresenter(ITeacherReplyView, ITeacherReplyModel)}. */
  public static TeacherReplyPresenter proxyProvideTeacherReplyPresenter(
      TeacherReplyModule instance,
      ITeacherReplyView view,
      ITeacherReplyModel model) {
    // A null presenter from the module triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTeacherReplyPresenter(view, model));
  }
}
