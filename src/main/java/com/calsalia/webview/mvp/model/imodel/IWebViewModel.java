/*
 * Model contract for the web view screen, adding nothing to IBaseModel.
 */
package com.calsalia.webview.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface IWebViewModel extends IBaseModel {

}
