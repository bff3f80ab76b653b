/*
 * Keeps the filter view passed at construction and binds it, a freshly made model and a presenter
 * combining them under the activity scope. The factories beside it invoke these methods.
 */
package com.zaldenex.questionanswer.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionFilterModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionFilterPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionFilterView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.questionanswer.mvp.model.QuestionFilterModel;

@Module
public class QuestionFilterModule {
    private IQuestionFilterView view;

    public QuestionFilterModule(IQuestionFilterView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IQuestionFilterModel provideQuestionFilterModel(){
        return new QuestionFilterModel();
    }

    @ActivityScope
    @Provides
    IQuestionFilterView provideQuestionFilterView(){
        // Hands back the constructor argument unchanged; a null stored here surfaces as an
        // exception in the view factory.
        return view;
    }

    @ActivityScope
    @Provides
    QuestionFilterPresenter provideQuestionFilterPresenter(IQuestionFilterView view,IQuestionFilterModel model){
        return new QuestionFilterPresenter(view,model);
    }

}
