/*
 * Binds the not-answer screen's view, model and presenter under FragmentScope. The caller supplies
 * the view, provideNotAnswerModel makes a new NotAnswerModelImpl, and providePresenter joins the
 * view and model that the matching factories pass in.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.mvp.model.imodel.INotAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.NotAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.INotAnswerView;

import dagger.Module;
import dagger.Provides;

/**
 * 提供view、model和presenter
 */
@Module
public class NotAnswerModule {
    /**
     * Set once by the constructor; provideNotAnswerView returns this exact reference.
     */
    private INotAnswerView view;

    public NotAnswerModule(INotAnswerView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    INotAnswerView provideNotAnswerView() {
        // A null stored view passes through here and fails in NotAnswerViewFactory.
        return view;
    }

    @FragmentScope
    @Provides
    INotAnswerModel provideNotAnswerModel() {
        // Creates a new model on every call.
        return new com.zaldenex.questionanswer.mvp.model.NotAnswerModelImpl();
    }

    @FragmentScope
    @Provides
    NotAnswerPresenter providePresenter(INotAnswerView view, INotAnswerModel model) {
        // Builds the presenter from the view and model arguments it receives.
        return new NotAnswerPresenter(view, model);
    }
}
