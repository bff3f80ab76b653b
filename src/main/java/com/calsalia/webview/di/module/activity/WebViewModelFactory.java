/*
 * Dagger factory that gets the IWebViewModel from the module, whose method makes a new
 * WebViewModelImpl on every call; keeping a single instance is left to the DoubleCheck wrapper in
 * the component.
 */
package com.calsalia.webview.di.module.activity;

import com.calsalia.webview.mvp.model.imodel.IWebViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.calsalia.easydev.di.scope.ActivityScope")
public final class WebViewModelFactory implements Factory<IWebViewModel> {
    private final WebViewActivityModule module;

    private WebViewModelFactory(WebViewActivityModule module) {
        this.module = module;
    }

    public static WebViewModelFactory create(WebViewActivityModule module) {
        return new WebViewModelFactory(module);
    }

    public static IWebViewModel provideWebViewModel(WebViewActivityModule module) {
        // Throws if the module method returns null, so a null model is never injected.
        return Preconditions.checkNotNullFromProvides(module.provideWebViewModel());
    }

    @Override
    public IWebViewModel get() {
        return provideWebViewModel(this.module);
    }
}
