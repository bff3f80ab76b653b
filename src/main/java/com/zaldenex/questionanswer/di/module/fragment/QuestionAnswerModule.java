/*
 * Binds the question-answer fragment's view, model and presenter under FragmentScope. The view,
 * typed as IQuestionAnswerFrgView, comes from the caller, the model is a new
 * QuestionAnswerModelImpl, and providePresenter combines the view and model supplied by the
 * matching factories.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.mvp.model.imodel.IQuestionAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.QuestionAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IQuestionAnswerFrgView;

import dagger.Module;
import dagger.Provides;

/**
 * 提供view、model和presenter
 */
@Module
public class QuestionAnswerModule {
    /**
     * Assigned only in the constructor; provideQuestionAnswerView returns it as is.
     */
    private IQuestionAnswerFrgView view;

    public QuestionAnswerModule(IQuestionAnswerFrgView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    IQuestionAnswerFrgView provideQuestionAnswerView() {
        // Null is not checked here; QuestionAnswerFrgViewFactory's proxy does that.
        return view;
    }

    @FragmentScope
    @Provides
    IQuestionAnswerModel provideQuestionAnswerModel() {
        // A new model is made on each call.
        return new com.zaldenex.questionanswer.mvp.model.QuestionAnswerModelImpl();
    }

    @FragmentScope
    @Provides
    QuestionAnswerPresenter providePresenter(IQuestionAnswerFrgView view, IQuestionAnswerModel model) {
        // Constructs the presenter from the given view and model.
        return new QuestionAnswerPresenter(view, model);
    }
}
