/*
 * Stores the preview view from its constructor and offers it, a new model per call, and a
 * presenter built from the bound view and model as activity-scoped bindings used by the factories
 * in this package.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionPreviewModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionPreviewPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionPreviewView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.questionanswer.mvp.model.QuestionPreviewModel;

/**
 * QuestionPreviewModule.java
 *
 * 问题预览模块类
 *
 */
@Module
public class QuestionPreviewModule {
    private IQuestionPreviewView view;

    public QuestionPreviewModule(IQuestionPreviewView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IQuestionPreviewModel provideQuestionPreviewModel(){
        return new QuestionPreviewModel();
    }

    @ActivityScope
    @Provides
    IQuestionPreviewView provideQuestionPreviewView(){
        // Returns the constructor's reference as is, so a null view makes the view factory throw.
        return view;
    }

    @ActivityScope
    @Provides
    QuestionPreviewPresenter provideQuestionPreviewPresenter(IQuestionPreviewView view,IQuestionPreviewModel model){
        return new QuestionPreviewPresenter(view,model);
    }
}
