/*
 * Wraps MoreFragmentModule.provideModel as a Dagger Factory. create binds a module instance, and
 * each get call goes to the static provideModel, which calls the module and rejects a null result.
 */
package com.zaldenex.more.di.module.fragment;

import com.zaldenex.more.mvp.model.imodel.IMoreModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MoreModelFactory implements Factory<IMoreModel> {
  private final MoreFragmentModule module;

  private MoreModelFactory(MoreFragmentModule module) {
    this.module = module;
  }

  @Override
  public IMoreModel get() {
    return provideModel(module);
  }

  public static MoreModelFactory create(MoreFragmentModule module) {
    return new MoreModelFactory(module);
  }

  public static IMoreModel provideModel(MoreFragmentModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
