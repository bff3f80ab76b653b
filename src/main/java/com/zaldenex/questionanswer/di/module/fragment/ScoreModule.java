/*
 * Binds the score screen's view, model and presenter under FragmentScope. The view comes from the
 * caller, the model is a new ScoreModelImpl, and providePresenter joins the view and model the
 * matching factories supply.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.mvp.model.imodel.IScoreModel;
import com.zaldenex.questionanswer.mvp.presenter.ScorePresenter;
import com.zaldenex.questionanswer.mvp.view.iview.IScoreView;

import dagger.Module;
import dagger.Provides;

/**
 * 提供view、model和presenter
 */
@Module
public class ScoreModule {
    /**
     * Set once in the constructor and returned unchanged by provideScoreView.
     */
    private IScoreView view;

    public ScoreModule(IScoreView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    IScoreView provideScoreView() {
        // A null here is caught later, by ScoreViewFactory.
        return view;
    }

    @FragmentScope
    @Provides
    IScoreModel provideScoreModel() {
        // Makes a new model on every call.
        return new com.zaldenex.questionanswer.mvp.model.ScoreModelImpl();
    }

    @FragmentScope
    @Provides
    ScorePresenter providePresenter(IScoreView view, IScoreModel model) {
        // Builds the presenter from the view and model it receives.
        return new ScorePresenter(view, model);
    }
}
