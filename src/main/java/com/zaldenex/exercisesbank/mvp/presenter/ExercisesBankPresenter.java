/*
 * Binds the exercise bank view to its model through BasePresenter. It adds no behaviour of its
 * own, so the constructor only forwards both to the base class.
 */
package com.zaldenex.exercisesbank.mvp.presenter;

import com.calsalia.baseproject.base.BasePresenter;
import com.zaldenex.exercisesbank.mvp.model.imodel.IExercisesBankModel;
import com.zaldenex.exercisesbank.mvp.view.iview.IExercesesBankView;

public class ExercisesBankPresenter extends BasePresenter<IExercesesBankView, IExercisesBankModel>{
    public ExercisesBankPresenter( IExercesesBankView view, IExercisesBankModel model) {
        super(view, model);
    }
}
