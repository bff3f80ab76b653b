/*
 * Declares the activity-scoped component that uses MainPagerActivityModule to give a
 * MainPagerActivity its presenter; DaggerMainPagerActivityComponent implements it.
 */
package com.zaldenex.menu.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.menu.di.module.activity.MainPagerActivityModule;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {MainPagerActivityModule.class})
public interface MainPagerActivityComponent {
    void inject(MainPagerActivity activity);
}
