/*
 * Activity-scoped Dagger component for MyQuestionDetailActivity, built from
 * MyQuestionDetailModule.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.di.module.activity.MyQuestionDetailModule;
import com.zaldenex.questionanswer.mvp.view.activity.MyQuestionDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MyQuestionDetailModule.class)
public interface MyQuestionDetailActivityComponent {
    /**
     * Fills the activity's injected members; here that is its presenter field.
     */
    void inject(MyQuestionDetailActivity activity);
}
