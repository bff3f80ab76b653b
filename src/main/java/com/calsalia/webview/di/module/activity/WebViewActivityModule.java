/*
 * Supplies the web view screen's model, view and presenter to Dagger, each in activity scope; the
 * view is the object given to the constructor, and the presenter is built from the provided view
 * and model.
 */
package com.calsalia.webview.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.calsalia.webview.mvp.model.imodel.IWebViewModel;
import com.calsalia.webview.mvp.view.iview.IWebViewView;
import com.calsalia.webview.mvp.model.WebViewModelImpl;
import com.calsalia.webview.mvp.presenter.WebViewPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class WebViewActivityModule {

  private IWebViewView view;

  public WebViewActivityModule(IWebViewView view) {
    this.view = view;
  }

  @ActivityScope
  @Provides
  IWebViewModel provideWebViewModel() {
    return new WebViewModelImpl();
  }

  @ActivityScope
  @Provides
  IWebViewView provideWebView() {
    return this.view;
  }

  @ActivityScope
  @Provides
  WebViewPresenter providePresenter(IWebViewView view, IWebViewModel model) {
    return new WebViewPresenter(view, model);
  }
}
