/*
 * Marker model contract for the exercise bank screen, adding nothing to IBaseModel.
 */
package com.zaldenex.exercisesbank.mvp.model.imodel;

import com.calsalia.baseproject.base.IBaseModel;

public interface IExercisesBankModel extends IBaseModel {
}
