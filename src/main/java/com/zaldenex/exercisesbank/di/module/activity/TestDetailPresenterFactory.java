/*
 * Creates a TestDetailPresenter by resolving the view and model providers and passing both to
 * TestDetailModule.providePresenter. The component passes its DoubleCheck-wrapped providers to
 * create, so the presenter receives the same cached view and model as every other consumer. This
 * factory does not cache, so each direct get call builds a new presenter.
 */
package com.zaldenex.exercisesbank.di.module.activity;

import com.zaldenex.exercisesbank.mvp.model.imodel.ITestDetailModel;
import com.zaldenex.exercisesbank.mvp.presenter.TestDetailPresenter;
import com.zaldenex.exercisesbank.mvp.view.iview.ITestDetailView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TestDetailPresenterFactory implements Factory<TestDetailPresenter> {
  private final TestDetailModule module;

  /**
   * Held as providers rather than values, so the view and model are resolved only when get runs,
   * not when the factory is created.
   */
  private final Provider<ITestDetailView> viewProvider;

  private final Provider<ITestDetailModel> modelProvider;

  private TestDetailPresenterFactory(TestDetailModule module,
      Provider<ITestDetailView> viewProvider, Provider<ITestDetailModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public TestDetailPresenter get() {
    // The view is resolved before the model. Calling get twice on this factory gives two
    // presenters, and only the DoubleCheck wrapper in the component turns this into one presenter
    // per scope.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static TestDetailPresenterFactory create(TestDetailModule module,
      Provider<ITestDetailView> viewProvider, Provider<ITestDetailModel> modelProvider) {
    return new TestDetailPresenterFactory(module, viewProvider, modelProvider);
  }

  public static TestDetailPresenter proxyProvidePresenter(TestDetailModule instance,
      ITestDetailView view, ITestDetailModel model) {
    // Throws NullPointerException if providePresenter returns null, so injection never stores a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
