/*
 * Builds an ExercisesBankPresenter by pulling a view and a model from the providers it was created
 * with and handing both to ExercisesBankModule.providePresenter. The component passes its
 * DoubleCheck-wrapped providers to create, so the presenter shares the view and model instances
 * cached there. The factory itself keeps no instance, so direct repeated get calls return distinct
 * presenters.
 */
package com.zaldenex.exercisesbank.di.module.fragment;

import com.zaldenex.exercisesbank.mvp.model.imodel.IExercisesBankModel;
import com.zaldenex.exercisesbank.mvp.presenter.ExercisesBankPresenter;
import com.zaldenex.exercisesbank.mvp.view.iview.IExercesesBankView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ExercisesBankPresenterFactory implements Factory<ExercisesBankPresenter> {
  private final ExercisesBankModule module;

  /**
   * Providers are stored instead of values, so the view and model are obtained lazily on the first
   * get rather than at construction.
   */
  private final Provider<IExercesesBankView> viewProvider;

  private final Provider<IExercisesBankModel> modelProvider;

  private ExercisesBankPresenterFactory(ExercisesBankModule module,
      Provider<IExercesesBankView> viewProvider, Provider<IExercisesBankModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ExercisesBankPresenter get() {
    // The view is resolved first, then the model. Scope caching happens one level up: a
    // DoubleCheck wrapper calls this get once and reuses the result.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static ExercisesBankPresenterFactory create(ExercisesBankModule module,
      Provider<IExercesesBankView> viewProvider, Provider<IExercisesBankModel> modelProvider) {
    return new ExercisesBankPresenterFactory(module, viewProvider, modelProvider);
  }

  public static ExercisesBankPresenter proxyProvidePresenter(ExercisesBankModule instance,
      IExercesesBankView view, IExercisesBankModel model) {
    // Throws NullPointerException when providePresenter yields null, so a fragment is never
    // injected with a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
