/*
 * Marker model contract for the test detail screen, adding nothing to IBaseModel.
 */
package com.zaldenex.exercisesbank.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface ITestDetailModel extends IBaseModel{
}
