/*
 * Marker interface for the login model that adds nothing beyond IBaseModel.
 */
package com.zaldenex.login.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface ILoginBaseModel extends IBaseModel {
}
