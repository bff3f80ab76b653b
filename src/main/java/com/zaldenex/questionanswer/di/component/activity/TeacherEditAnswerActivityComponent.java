/*
 * Activity-scoped Dagger component for TeacherEditAnswerActivity, built from
 * TeacherEditAnswerModule.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.di.module.activity.TeacherEditAnswerModule;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherEditAnswerActivity;

import dagger.Component;

@ActivityScope
@Component(modules = TeacherEditAnswerModule.class)
public interface TeacherEditAnswerActivityComponent {
    /**
     * Fills the activity's injected members, which here is its presenter field.
     */
    void inject(TeacherEditAnswerActivity activity);
}
