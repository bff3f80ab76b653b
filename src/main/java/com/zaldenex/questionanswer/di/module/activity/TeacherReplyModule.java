/*
 * Keeps the reply view from its constructor and binds it, a model created anew on each call, and a
 * presenter built from both under the activity scope for the factories here.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherReplyModel;
import com.zaldenex.questionanswer.mvp.presenter.TeacherReplyPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherReplyView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.questionanswer.mvp.model.TeacherReplyModel;

@Module
public class TeacherReplyModule {
    private ITeacherReplyView view;

    public TeacherReplyModule(ITeacherReplyView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ITeacherReplyModel provideTeacherReplyModel(){
        return new TeacherReplyModel();
    }

    @ActivityScope
    @Provides
    ITeacherReplyView provideTeacherReplyView(){
        // Returns the stored constructor argument unchanged, so a null view makes the view factory
        // fail.
        return view;
    }

    @ActivityScope
    @Provides
    TeacherReplyPresenter provideTeacherReplyPresenter(ITeacherReplyView view,ITeacherReplyModel model){
        return new TeacherReplyPresenter(view,model);
    }

}
