/*
 * Creates the teacher edit-answer presenter by drawing a view and a model from two providers and
 * handing both, with the module, to the module's presenter method. create only saves the module
 * and providers, so resolution is deferred until get. Each get rebuilds the full chain and returns
 * a new presenter, leaving any sharing to the holder of this factory.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherEditAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.TeacherEditAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherEditAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TeacherEditAnswerPresenterFactory implements Factory<TeacherEditAnswerPresenter> {
  private final TeacherEditAnswerModule module;

  /**
   * Invoked ahead of the model provider on each get, following Java's left-to-right argument
   * order.
   */
  private final Provider<ITeacherEditAnswerView> viewProvider;

  private final Provider<ITeacherEditAnswerModel> modelProvider;

  private TeacherEditAnswerPresenterFactory(
      TeacherEditAnswerModule module,
      Provider<ITeacherEditAnswerView> viewProvider,
      Provider<ITeacherEditAnswerModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TeacherEditAnswerPresenter get() {
    // Both providers are consulted again per call, so two calls produce two distinct presenters.
    return proxyProvideTeacherEditAnswerPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static TeacherEditAnswerPresenterFactory create(
      TeacherEditAnswerModule module,
      Provider<ITeacherEditAnswerView> viewProvider,
      Provider<ITeacherEditAnswerModel> modelProvider) {
    return new TeacherEditAnswerPresenterFactory(module, viewProvider, modelProvider);
  }

  /** Proxies {@link TeacherEditAnswerModule#provideTeacherEditAnswerPresenter(ITeacherEditAnswerView, ITeacherEditAnswerModel)}. */
  public static TeacherEditAnswerPresenter proxyProvideTeacherEditAnswerPresenter(
      TeacherEditAnswerModule instance,
      ITeacherEditAnswerView view,
      ITeacherEditAnswerModel model) {
    // Throws NullPointerException rather than returning a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideTeacherEditAnswerPresenter(view, model));
  }
}
