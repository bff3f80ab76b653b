/*
 * Dagger factory for WebViewPresenter. On each get it pulls a view and a model from their
 * providers and passes them to the module's providePresenter. It holds only the module and the two
 * providers, so nothing is resolved until get is called. The component wraps it in DoubleCheck, so
 * the presenter is built once.
 */
package com.calsalia.webview.di.module.activity;

import com.calsalia.webview.mvp.model.imodel.IWebViewModel;
import com.calsalia.webview.mvp.view.iview.IWebViewView;
import com.calsalia.webview.mvp.presenter.WebViewPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
    private final WebViewActivityModule module;
    private final Provider<IWebViewView> viewProvider;
    private final Provider<IWebViewModel> modelProvider;

    private WebViewPresenterFactory(WebViewActivityModule module, Provider<IWebViewView> viewProvider, Provider<IWebViewModel> modelProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static WebViewPresenterFactory create(WebViewActivityModule module, Provider<IWebViewView> viewProvider, Provider<IWebViewModel> modelProvider) {
        return new WebViewPresenterFactory(module, viewProvider, modelProvider);
    }

    public static WebViewPresenter providePresenter(WebViewActivityModule module, IWebViewView view, IWebViewModel model) {
        // A null presenter from the module becomes an exception here instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(view, model));
    }

    @Override
    public WebViewPresenter get() {
        // The view provider is asked before the model provider, in the parameter order of
        // providePresenter.
        return providePresenter(this.module,
                this.viewProvider.get(),
                this.modelProvider.get());
    }
}
