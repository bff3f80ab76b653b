/*
 * Dagger factory that returns the IWebViewView held by the module, which is the object passed to
 * the module's constructor, so every get yields that same view.
 */
package com.calsalia.webview.di.module.activity;

import com.calsalia.webview.mvp.view.iview.IWebViewView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
public final class WebViewViewFactory implements Factory<IWebViewView> {
    private final WebViewActivityModule module;

    private WebViewViewFactory(WebViewActivityModule module) {
        this.module = module;
    }

    public static WebViewViewFactory create(WebViewActivityModule module) {
        return new WebViewViewFactory(module);
    }

    public static IWebViewView provideWebView(WebViewActivityModule module) {
        // If the module was built with a null view, this throws instead of returning null.
        return Preconditions.checkNotNullFromProvides(module.provideWebView());
    }

    @Override
    public IWebViewView get() {
        return provideWebView(this.module);
    }
}
