/*
 * Builds the web view screen's object graph from a WebViewActivityModule and injects the presenter
 * into a WebViewActivity. The builder must get the module before build. The view, model and
 * presenter factories are each wrapped in DoubleCheck, so each object is made once per component.
 */
package com.calsalia.webview.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.calsalia.webview.di.module.activity.WebViewActivityModule;
import com.calsalia.webview.di.module.activity.WebViewModelFactory;
import com.calsalia.webview.di.module.activity.WebViewPresenterFactory;
import com.calsalia.webview.di.module.activity.WebViewViewFactory;
import com.calsalia.webview.mvp.model.imodel.IWebViewModel;
import com.calsalia.webview.mvp.view.activity.WebViewActivity;
import com.calsalia.webview.mvp.view.iview.IWebViewView;
import com.calsalia.webview.mvp.presenter.WebViewPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerWebViewActivityComponent {
  private DaggerWebViewActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WebViewActivityModule webViewModule;

    private Builder() {
    }

    public WebViewActivityComponent build() {
      // build fails if webViewModule was never called, so a component cannot exist without its
      // module.
      Preconditions.checkBuilderRequirement(this.webViewModule, WebViewActivityModule.class);
      return new WebViewActivityComponentImpl(this.webViewModule);
    }

    public Builder webViewModule(WebViewActivityModule module) {
      // A null module is rejected here, at once, not later at build.
      this.webViewModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class WebViewActivityComponentImpl implements WebViewActivityComponent {

    Provider<IWebViewView> viewProvider;
    Provider<IWebViewModel> modelProvider;
    Provider<WebViewPresenter> presenterProvider;
    private final WebViewActivityComponentImpl self;

    WebViewActivityComponentImpl(WebViewActivityModule module) {
      this.self = this;
      this.initialize(module);
    }

    /**
     * Order matters: the presenter factory takes the view and model providers, so those must exist
     * first.
     */
    private void initialize(WebViewActivityModule module) {
      // The view is the one the activity passed to the module, so it is the activity itself.
      this.viewProvider = DoubleCheck.provider(WebViewViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(WebViewModelFactory.create(module));
      this.presenterProvider = DoubleCheck.provider(WebViewPresenterFactory.create(module, this.viewProvider, this.modelProvider));
    }

    @CanIgnoreReturnValue
    private WebViewActivity injectWebViewActivity(WebViewActivity activity) {
      // The first get builds view, model and presenter in turn; later gets return the same
      // presenter.
      BaseActivityMembersInjector.injectMPresenter(activity, this.presenterProvider.get());
      return activity;
    }

    @Override
    public void inject(WebViewActivity activity) {
      this.injectWebViewActivity(activity);
    }
  }
}
