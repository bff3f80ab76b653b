/*
 * Activity-scoped Dagger component for TeacherReplyActivity, built from TeacherReplyModule.
 */
package com.zaldenex.questionanswer.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.questionanswer.di.module.activity.TeacherReplyModule;
import com.zaldenex.questionanswer.mvp.view.activity.TeacherReplyActivity;

import dagger.Component;

@ActivityScope
@Component(modules = TeacherReplyModule.class)
public interface TeacherReplyActivityComponent {
    /**
     * Fills the activity's injected members, which here is its presenter.
     */
    void inject(TeacherReplyActivity activity);
}
