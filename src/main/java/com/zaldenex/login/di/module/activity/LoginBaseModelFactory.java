/*
 * Dagger factory that produces the login model from LoginBaseActivityModule. get delegates to the
 * static provide method, which calls the module and rejects a null result.
 */
package com.zaldenex.login.di.module.activity;

import com.zaldenex.login.mvp.model.imodel.ILoginBaseModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class LoginBaseModelFactory implements Factory<ILoginBaseModel> {
  private final LoginBaseActivityModule module;

  private LoginBaseModelFactory(LoginBaseActivityModule module) {
    this.module = module;
  }

  @Override
  public ILoginBaseModel get() {
    // Nothing is cached here: each get reaches the module, which constructs a new LoginBaseModel.
    // Single-instance behavior comes only from the DoubleCheck wrapping applied in the component.
    return provideLoginBaseModel(module);
  }

  public static LoginBaseModelFactory create(LoginBaseActivityModule module) {
    return new LoginBaseModelFactory(module);
  }

  public static ILoginBaseModel provideLoginBaseModel(LoginBaseActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginBaseModel());
  }
}
