/*
 * Builds the question-detail presenter. On each get it pulls a view and a model from two providers
 * and passes both, with the module, to the module's presenter method. create only stores its three
 * arguments, so nothing is resolved until get runs. Each get repeats the whole chain without
 * caching anything, which leaves any reuse to whoever holds this factory.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.zaldenex.questionanswer.mvp.model.imodel.IMyQuestionDetailModel;
import com.zaldenex.questionanswer.mvp.presenter.MyQuestionDetailPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IMyQuestionDetailView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MyQuestionDetailPresenterFactory implements Factory<MyQuestionDetailPresenter> {
  private final MyQuestionDetailModule module;

  /**
   * Queried on every get. Java evaluates arguments left to right, so this runs before the model
   * provider.
   */
  private final Provider<IMyQuestionDetailView> viewProvider;

  private final Provider<IMyQuestionDetailModel> modelProvider;

  private MyQuestionDetailPresenterFactory(
      MyQuestionDetailModule module,
      Provider<IMyQuestionDetailView> viewProvider,
      Provider<IMyQuestionDetailModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyQuestionDetailPresenter get() {
    // Two calls give two presenters, each built from whatever the providers return at that moment.
    return proxyProvideMyQuestionDetailPresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static MyQuestionDetailPresenterFactory create(
      MyQuestionDetailModule module,
      Provider<IMyQuestionDetailView> viewProvider,
      Provider<IMyQuestionDetailModel> modelProvider) {
    return new MyQuestionDetailPresenterFactory(module, viewProvider, modelProvider);
  }

  /** Proxies {@link MyQuestionDetailModule#provideMyQuestionDetailPresenter(IMyQuestionDetailView, IMyQuestionDetailModel)}. */
  public static MyQuestionDetailPresenter proxyProvideMyQuestionDetailPresenter(
      MyQuestionDetailModule instance,
      IMyQuestionDetailView view,
      IMyQuestionDetailModel model) {
    // A null presenter from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMyQuestionDetailPresenter(view, model));
  }
}
