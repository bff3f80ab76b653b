/*
 * Provides the exercises bank screen's bindings: the view given at construction, a new
 * ExercisesBankModel, and a presenter combining the two. The presenter's parameters are filled
 * from the component's providers, so it receives the cached view and model rather than reading the
 * field itself.
 */
package com.zaldenex.exercisesbank.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.exercisesbank.mvp.model.imodel.IExercisesBankModel;
import com.zaldenex.exercisesbank.mvp.presenter.ExercisesBankPresenter;
import com.zaldenex.exercisesbank.mvp.view.iview.IExercesesBankView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.exercisesbank.mvp.model.ExercisesBankModel;

@Module
public class ExercisesBankModule {

    /**
     * Not checked for null; a null view is caught only when ExercisesBankViewFactory calls
     * provideView.
     */
    private IExercesesBankView view;

    public ExercisesBankModule(IExercesesBankView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    IExercisesBankModel provideModel() {
        // Creates a new model on every call; sharing one model depends on scoped caching in the
        // component.
        return new ExercisesBankModel();
    }

    @FragmentScope
    @Provides
    IExercesesBankView provideView() {
        return view;
    }

    @FragmentScope
    @Provides
    ExercisesBankPresenter providePresenter(IExercesesBankView view, IExercisesBankModel model) {
        return new ExercisesBankPresenter(view, model);
    }
}
