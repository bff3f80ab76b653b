/*
 * Holds the view given to its constructor and offers three activity-scoped bindings: that view, a
 * new model per call, and a presenter built from the bound view and model. The factories in this
 * package call these methods.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.mvp.model.imodel.IMyQuestionDetailModel;
import com.zaldenex.questionanswer.mvp.presenter.MyQuestionDetailPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IMyQuestionDetailView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.questionanswer.mvp.model.MyQuestionDetailModel;

@Module
public class MyQuestionDetailModule {
    private IMyQuestionDetailView view;

    public MyQuestionDetailModule(IMyQuestionDetailView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IMyQuestionDetailModel provideMyQuestionDetailModel(){
        return new MyQuestionDetailModel();
    }

    @ActivityScope
    @Provides
    IMyQuestionDetailView provideMyQuestionDetailView(){
        // Always returns the reference passed to the constructor, so a null view makes the view
        // factory throw.
        return view;
    }

    @ActivityScope
    @Provides
    MyQuestionDetailPresenter provideMyQuestionDetailPresenter(IMyQuestionDetailView view,IMyQuestionDetailModel model){
        return new MyQuestionDetailPresenter(view,model);
    }

}
