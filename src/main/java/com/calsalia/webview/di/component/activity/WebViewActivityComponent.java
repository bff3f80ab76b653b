/*
 * Dagger component in activity scope that uses WebViewActivityModule to supply a WebViewActivity's
 * dependencies through inject.
 */
package com.calsalia.webview.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.calsalia.webview.di.module.activity.WebViewActivityModule;
import com.calsalia.webview.mvp.view.activity.WebViewActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {WebViewActivityModule.class})
public interface WebViewActivityComponent {

  void inject(WebViewActivity activity);
}
