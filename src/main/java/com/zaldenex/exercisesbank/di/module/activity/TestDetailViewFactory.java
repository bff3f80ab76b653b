/*
 * Adapts TestDetailModule.provideView to Dagger's Factory interface. get calls the static
 * proxyProvideView, which returns the view held by the module after a null check. The view is
 * fixed when the module is constructed, so every call returns that same object.
 */
package com.zaldenex.exercisesbank.di.module.activity;

import com.zaldenex.exercisesbank.mvp.view.iview.ITestDetailView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class TestDetailViewFactory implements Factory<ITestDetailView> {
  private final TestDetailModule module;

  private TestDetailViewFactory(TestDetailModule module) {
    this.module = module;
  }

  @Override
  public ITestDetailView get() {
    return proxyProvideView(module);
  }

  public static TestDetailViewFactory create(TestDetailModule module) {
    return new TestDetailViewFactory(module);
  }

  public static ITestDetailView proxyProvideView(TestDetailModule instance) {
    // A null view passed to the module's constructor surfaces here as a NullPointerException, at
    // the first request for the view.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
