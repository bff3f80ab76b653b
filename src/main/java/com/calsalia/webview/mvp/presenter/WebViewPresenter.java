package com.calsalia.webview.mvp.presenter;

import com.calsalia.baseproject.base.BasePresenter;
import com.calsalia.webview.mvp.model.imodel.IWebViewModel;
import com.calsalia.webview.mvp.view.iview.IWebViewView;

/**
 * 网页 presenter: the page is loaded by the fragment's web view, so this only wires the view and
 * model into the base presenter.
 */
public class WebViewPresenter extends BasePresenter<IWebViewView, IWebViewModel> {
    /**
     * This presenter adds no state of its own; view and model go straight to BasePresenter.
     */
    public WebViewPresenter(IWebViewView view, IWebViewModel model) {
        super(view, model);
    }
}
