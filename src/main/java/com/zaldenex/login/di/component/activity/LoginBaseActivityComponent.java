/*
 * Declares the activity-scoped Dagger component that injects LoginBaseActivity using the bindings
 * in LoginBaseActivityModule.
 */
package com.zaldenex.login.di.component.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.login.di.module.activity.LoginBaseActivityModule;
import com.zaldenex.login.mvp.view.activity.LoginBaseActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {LoginBaseActivityModule.class})
public interface LoginBaseActivityComponent {
    void inject(LoginBaseActivity activity);
}
