package com.calsalia.webview.mvp.model;

import com.calsalia.webview.mvp.model.imodel.IWebViewModel;

/**
 * 网页 model
 */
public class WebViewModelImpl implements IWebViewModel {
}
