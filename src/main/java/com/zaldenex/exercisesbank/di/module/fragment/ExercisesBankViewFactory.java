/*
 * Exposes ExercisesBankModule.provideView as a Dagger Factory. get delegates to proxyProvideView,
 * which returns the view stored in the module after checking it is not null. The view is fixed
 * when the module is constructed, so each call yields the same object.
 */
package com.zaldenex.exercisesbank.di.module.fragment;

import com.zaldenex.exercisesbank.mvp.view.iview.IExercesesBankView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ExercisesBankViewFactory implements Factory<IExercesesBankView> {
  private final ExercisesBankModule module;

  private ExercisesBankViewFactory(ExercisesBankModule module) {
    this.module = module;
  }

  @Override
  public IExercesesBankView get() {
    return proxyProvideView(module);
  }

  public static ExercisesBankViewFactory create(ExercisesBankModule module) {
    return new ExercisesBankViewFactory(module);
  }

  public static IExercesesBankView proxyProvideView(ExercisesBankModule instance) {
    // If the module was given a null view, the first request for it fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
