/*
 * Builds a MyAnswerPresenter as a Dagger factory from a MyAnswerModule and two providers given to
 * create(). Each get() reads the view provider and then the model provider, and hands both to the
 * module's providePresenter through proxyProvidePresenter, which throws if the presenter is null.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.zaldenex.questionanswer.mvp.model.imodel.IMyAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.MyAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IMyAnswerView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MyAnswerPresenterFactory implements Factory<MyAnswerPresenter> {
  private final MyAnswerModule module;

  /**
   * Read on every get(); whether the same view is returned each time is up to the provider passed
   * in.
   */
  private final Provider<IMyAnswerView> viewProvider;

  /**
   * If this is a plain MyAnswerModelFactory, each presenter receives a new MyAnswerModelImpl.
   */
  private final Provider<IMyAnswerModel> modelProvider;

  private MyAnswerPresenterFactory(MyAnswerModule module, Provider<IMyAnswerView> viewProvider,
      Provider<IMyAnswerModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyAnswerPresenter get() {
    // No caching here, so each call builds a new presenter from fresh provider reads.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static MyAnswerPresenterFactory create(MyAnswerModule module,
      Provider<IMyAnswerView> viewProvider, Provider<IMyAnswerModel> modelProvider) {
    return new MyAnswerPresenterFactory(module, viewProvider, modelProvider);
  }

  public static MyAnswerPresenter proxyProvidePresenter(MyAnswerModule instance, IMyAnswerView view,
      IMyAnswerModel model) {
    // A null from providePresenter becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
