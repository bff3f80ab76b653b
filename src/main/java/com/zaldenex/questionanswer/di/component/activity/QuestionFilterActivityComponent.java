/*
 * Activity-scoped Dagger component for QuestionFilterActivity, built from QuestionFilterModule.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.di.module.activity.QuestionFilterModule;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionFilterActivity;

import dagger.Component;

@ActivityScope
@Component(modules = QuestionFilterModule.class)
public interface QuestionFilterActivityComponent {
    /**
     * Fills the activity's injected members, which here is its presenter field.
     */
    void inject(QuestionFilterActivity activity);
}
