/*
 * Activity-scoped Dagger component wired to TestDetailModule; its single inject method fills a
 * TestDetailActivity's injected members.
 */
package com.zaldenex.exercisesbank.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.exercisesbank.di.module.activity.TestDetailModule;
import com.zaldenex.exercisesbank.mvp.view.activity.TestDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = TestDetailModule.class)
public interface TestDetailActivityComponent {

    void inject(TestDetailActivity activity);
}
