/*
 * Marker view contract for the question-bank screen that adds nothing to the base view callbacks.
 */
package com.zaldenex.exercisesbank.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;

public interface IExercesesBankView extends IBaseView {

}
