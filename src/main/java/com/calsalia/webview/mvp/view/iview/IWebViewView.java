/*
 * View contract for the web view screen, adding nothing to IBaseView.
 */
package com.calsalia.webview.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface IWebViewView extends IBaseView {

}
