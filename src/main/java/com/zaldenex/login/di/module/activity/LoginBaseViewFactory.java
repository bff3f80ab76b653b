/*
 * Dagger factory that hands out the view held by LoginBaseActivityModule. get delegates to the
 * static provide method, which checks the module's result for null.
 */
package com.zaldenex.login.di.module.activity;

import com.zaldenex.login.mvp.view.iview.ILoginBaseView;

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
public final class LoginBaseViewFactory implements Factory<ILoginBaseView> {
  private final LoginBaseActivityModule module;

  private LoginBaseViewFactory(LoginBaseActivityModule module) {
    this.module = module;
  }

  @Override
  public ILoginBaseView get() {
    return provideLoginBaseView(module);
  }

  public static LoginBaseViewFactory create(LoginBaseActivityModule module) {
    return new LoginBaseViewFactory(module);
  }

  public static ILoginBaseView provideLoginBaseView(LoginBaseActivityModule instance) {
    // A module constructed with a null view builds without error but fails here with a
    // NullPointerException when the view is first requested.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginBaseView());
  }
}
