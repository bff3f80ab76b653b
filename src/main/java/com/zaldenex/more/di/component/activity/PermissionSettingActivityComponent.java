/*
 * Declares an activity-scoped Dagger component that is built from PermissionSettingModule and has
 * one method to fill the injected members of a PermissionSettingActivity.
 */
package com.zaldenex.more.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.more.di.module.activity.PermissionSettingModule;
import com.zaldenex.more.mvp.view.activity.PermissionSettingActivity;

import dagger.Component;

@ActivityScope
@Component(modules = PermissionSettingModule.class)
public interface PermissionSettingActivityComponent {
    void inject(PermissionSettingActivity activity);
}
