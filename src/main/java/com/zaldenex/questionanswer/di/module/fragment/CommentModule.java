/*
 * Binds the comment screen's view, model and presenter under FragmentScope. The view comes from
 * the caller, the model is a new CommentModelImpl, and the view and model factories feed
 * providePresenter's two parameters.
 */
package com.zaldenex.questionanswer.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.mvp.model.imodel.ICommentModel;
import com.zaldenex.questionanswer.mvp.presenter.CommentPresenter;
import com.zaldenex.questionanswer.mvp.view.iview.ICommentView;

import dagger.Module;
import dagger.Provides;

/**
 * 提供view、model和presenter
 */
@Module
public class CommentModule {
    /**
     * Set once in the constructor; provideCommentView hands back this same reference.
     */
    private ICommentView view;

    public CommentModule(ICommentView view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ICommentView provideCommentView() {
        // A null stored here fails later, in CommentViewFactory's null check.
        return view;
    }

    @FragmentScope
    @Provides
    ICommentModel provideCommentModel() {
        // Creates a new instance on every call.
        return new com.zaldenex.questionanswer.mvp.model.CommentModelImpl();
    }

    @FragmentScope
    @Provides
    CommentPresenter providePresenter(ICommentView view, ICommentModel model) {
        // Builds the presenter from whatever view and model it is given.
        return new CommentPresenter(view, model);
    }
}
