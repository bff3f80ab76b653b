/*
 * Dagger-built component that wires the login screen's view, model and presenter from one
 * LoginBaseActivityModule. The builder requires the module. The component wraps the module's
 * factories in caching providers, and inject hands the cached presenter to the activity through
 * BaseActivityMembersInjector.
 */
package com.zaldenex.login.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.login.di.module.activity.LoginBaseActivityModule;
import com.zaldenex.login.di.module.activity.LoginBaseModelFactory;
import com.zaldenex.login.di.module.activity.LoginBasePresenterFactory;
import com.zaldenex.login.di.module.activity.LoginBaseViewFactory;
import com.zaldenex.login.mvp.model.imodel.ILoginBaseModel;
import com.zaldenex.login.mvp.presenter.LoginBasePresenter;
import com.zaldenex.login.mvp.view.activity.LoginBaseActivity;
import com.zaldenex.login.mvp.view.iview.ILoginBaseView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "nullness:initialization.field.uninitialized"
})
public final class DaggerLoginBaseActivityComponent {
  private DaggerLoginBaseActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LoginBaseActivityModule module;

    private Builder() {
    }

    public Builder module(LoginBaseActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoginBaseActivityComponent build() {
      // Throws if module was never set, so build cannot produce a component without its only
      // source of dependencies.
      Preconditions.checkBuilderRequirement(module, LoginBaseActivityModule.class);
      return new LoginBaseActivityComponentImpl(module);
    }
  }

  private static final class LoginBaseActivityComponentImpl implements LoginBaseActivityComponent {
    private final LoginBaseActivityComponentImpl self = this;

    Provider<ILoginBaseView> viewProvider;

    Provider<ILoginBaseModel> modelProvider;

    Provider<LoginBasePresenter> presenterProvider;

    LoginBaseActivityComponentImpl(LoginBaseActivityModule module) {

      initialize(module);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginBaseActivityModule module) {
      // DoubleCheck caches the first result, so each provider yields one instance for the lifetime
      // of this component. The view and model providers are created first because the presenter
      // factory captures them.
      this.viewProvider = DoubleCheck.provider(LoginBaseViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(LoginBaseModelFactory.create(module));
      // The presenter therefore receives the same view and model instances that the other two
      // providers return.
      this.presenterProvider = DoubleCheck.provider(LoginBasePresenterFactory.create(module, viewProvider, modelProvider));
    }

    @Override
    public void inject(LoginBaseActivity activity) {
      injectLoginBaseActivity(activity);
    }

    @CanIgnoreReturnValue
    private LoginBaseActivity injectLoginBaseActivity(LoginBaseActivity instance) {
      // Each inject call reads the cached presenter, so injecting twice sets the same presenter
      // object.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
