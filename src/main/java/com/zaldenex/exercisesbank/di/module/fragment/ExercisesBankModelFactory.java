/*
 * Wraps ExercisesBankModule.provideModel as a Dagger Factory. create binds a module, and get
 * forwards to proxyProvideModel, which invokes the module and refuses a null return. Because
 * provideModel builds a new model on each call, one model per fragment scope depends on the
 * component's DoubleCheck wrapping.
 */
package com.zaldenex.exercisesbank.di.module.fragment;

import com.zaldenex.exercisesbank.mvp.model.imodel.IExercisesBankModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class ExercisesBankModelFactory implements Factory<IExercisesBankModel> {
  private final ExercisesBankModule module;

  private ExercisesBankModelFactory(ExercisesBankModule module) {
    this.module = module;
  }

  @Override
  public IExercisesBankModel get() {
    return proxyProvideModel(module);
  }

  public static ExercisesBankModelFactory create(ExercisesBankModule module) {
    return new ExercisesBankModelFactory(module);
  }

  public static IExercisesBankModel proxyProvideModel(ExercisesBankModule instance) {
    // A null return from provideModel fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
