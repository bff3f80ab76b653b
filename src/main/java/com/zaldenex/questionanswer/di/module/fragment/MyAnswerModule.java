/*
 * Binds the my-answer screen's view, model and presenter under FragmentScope. The view is passed
 * in by the caller, the model is a new MyAnswerModelImpl, and the presenter is built from both by
 * the view and model factories' outputs.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.mvp.model.imodel.IMyAnswerModel;
import com.zaldenex.questionanswer.mvp.presenter.MyAnswerPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IMyAnswerView;

import dagger.Module;
import dagger.Provides;

/**
 * 提供view、model和presenter
 */
@Module
public class MyAnswerModule {
    /**
     * Assigned only in the constructor and returned unchanged by provideMyAnswerView.
     */
    private IMyAnswerView view;

    public MyAnswerModule(IMyAnswerView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    IMyAnswerView provideMyAnswerView() {
        // A null view is not caught here; MyAnswerViewFactory's check throws instead.
        return view;
    }

    @FragmentScope
    @Provides
    IMyAnswerModel provideMyAnswerModel() {
        // Each call constructs a new model.
        return new com.zaldenex.questionanswer.mvp.model.MyAnswerModelImpl();
    }

    @FragmentScope
    @Provides
    MyAnswerPresenter providePresenter(IMyAnswerView view, IMyAnswerModel model) {
        // Wires the supplied view and model into a new presenter.
        return new MyAnswerPresenter(view, model);
    }
}
