/*
 * Activity-scoped Dagger component for QuestionPreviewActivity, built from QuestionPreviewModule.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.di.module.activity.QuestionPreviewModule;
import com.zaldenex.questionanswer.mvp.view.activity.QuestionPreviewActivity;

import dagger.Component;

@ActivityScope
@Component(modules = QuestionPreviewModule.class)
public interface QuestionPreviewActivityComponent {
    /**
     * Fills the activity's injected members, which here is its presenter field.
     */
    void inject(QuestionPreviewActivity activity);
}
