/*
 * Adapts TestDetailModule.provideModel to Dagger's Factory interface. create binds a module, and
 * get delegates to the static proxyProvideModel, which calls the module and rejects a null result.
 * The factory caches nothing itself; the component wraps it in DoubleCheck to keep one model per
 * activity scope.
 */
package com.zaldenex.exercisesbank.di.module.activity;

import com.zaldenex.exercisesbank.mvp.model.imodel.ITestDetailModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TestDetailModelFactory implements Factory<ITestDetailModel> {
  private final TestDetailModule module;

  private TestDetailModelFactory(TestDetailModule module) {
    this.module = module;
  }

  @Override
  public ITestDetailModel get() {
    return proxyProvideModel(module);
  }

  public static TestDetailModelFactory create(TestDetailModule module) {
    return new TestDetailModelFactory(module);
  }

  public static ITestDetailModel proxyProvideModel(TestDetailModule instance) {
    // A null from provideModel raises a NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
