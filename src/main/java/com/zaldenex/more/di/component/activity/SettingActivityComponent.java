/*
 * Declares an activity-scoped Dagger component built from SettingModule, with one method that
 * injects a SettingActivity.
 */
package com.zaldenex.more.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.more.di.module.activity.SettingModule;
import com.zaldenex.more.mvp.view.activity.SettingActivity;

import dagger.Component;

@ActivityScope
@Component(modules = SettingModule.class)
public interface SettingActivityComponent {
    void inject(SettingActivity activity);
}
