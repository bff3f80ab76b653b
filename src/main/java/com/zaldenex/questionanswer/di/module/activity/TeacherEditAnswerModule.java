/*
 * Retains the edit-answer view given to its constructor and binds three things under the activity
 * scope: that view, a new model on each call, and a presenter composed of the bound view and
 * model.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherEditAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.TeacherEditAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherEditAnswerView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.questionanswer.mvp.model.TeacherEditAnswerModel;

@Module
public class TeacherEditAnswerModule {
    private ITeacherEditAnswerView view;

    public TeacherEditAnswerModule(ITeacherEditAnswerView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ITeacherEditAnswerModel provideTeacherEditAnswerModel(){
        return new TeacherEditAnswerModel();
    }

    @ActivityScope
    @Provides
    ITeacherEditAnswerView provideTeacherEditAnswerView(){
        // Always the constructor's reference; storing null here causes the view factory to throw.
        return view;
    }

    @ActivityScope
    @Provides
    TeacherEditAnswerPresenter provideTeacherEditAnswerPresenter(ITeacherEditAnswerView view,ITeacherEditAnswerModel model){
        return new TeacherEditAnswerPresenter(view,model);
    }

}
