/*
 * Supplies the login screen's view, a new model, and a presenter built from both to the
 * activity-scoped component. The view comes from whoever constructs the module.
 */
package com.zaldenex.login.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.login.mvp.model.imodel.ILoginBaseModel;
import com.zaldenex.login.mvp.presenter.LoginBasePresenter;
import com.zaldenex.login.mvp.view.iview.ILoginBaseView;

import dagger.Module;
import dagger.Provides;

import com.zaldenex.login.mvp.model.LoginBaseModel;

@Module
public class LoginBaseActivityModule {

    private ILoginBaseView view;

    public LoginBaseActivityModule(ILoginBaseView view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    ILoginBaseView provideLoginBaseView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ILoginBaseModel provideLoginBaseModel() {
        return new LoginBaseModel();
    }

    @ActivityScope
    @Provides
    LoginBasePresenter provideLoginBasePresenter(ILoginBaseView view, ILoginBaseModel model) {
        return new LoginBasePresenter(view, model);
    }
}
