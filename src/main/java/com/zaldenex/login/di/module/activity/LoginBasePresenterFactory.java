/*
 * Dagger factory that builds the login presenter from the module plus providers for its view and
 * model. get pulls one value from each provider and passes both to the module's presenter method.
 * checkNotNullFromProvides rejects a null result.
 */
package com.zaldenex.login.di.module.activity;

import com.zaldenex.login.mvp.model.imodel.ILoginBaseModel;
import com.zaldenex.login.mvp.presenter.LoginBasePresenter;
import com.zaldenex.login.mvp.view.iview.ILoginBaseView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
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
public final class LoginBasePresenterFactory implements Factory<LoginBasePresenter> {
  private final LoginBaseActivityModule module;

  private final Provider<ILoginBaseView> viewProvider;

  private final Provider<ILoginBaseModel> modelProvider;

  private LoginBasePresenterFactory(LoginBaseActivityModule module,
      Provider<ILoginBaseView> viewProvider, Provider<ILoginBaseModel> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginBasePresenter get() {
    // Both providers are resolved on every get, so their own caching decides whether view and
    // model are shared. The component passes DoubleCheck-wrapped providers here.
    return providePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static LoginBasePresenterFactory create(LoginBaseActivityModule module,
      Provider<ILoginBaseView> viewProvider, Provider<ILoginBaseModel> modelProvider) {
    return new LoginBasePresenterFactory(module, viewProvider, modelProvider);
  }

  public static LoginBasePresenter providePresenter(LoginBaseActivityModule instance,
      ILoginBaseView view, ILoginBaseModel model) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginBasePresenter(view, model));
  }
}
