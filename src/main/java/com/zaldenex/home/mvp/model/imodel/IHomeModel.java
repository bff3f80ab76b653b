/*
 * Model contract for the home screen that adds nothing beyond the base model interface.
 */
package com.zaldenex.home.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface IHomeModel extends IBaseModel {
}
