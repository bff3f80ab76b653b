/*
 * Supplies the permission setting screen's view, model and presenter to its component. The view is
 * the object given to the constructor, the model is a new PermissionSettingModel on each call, and
 * the presenter is built from whatever view and model the component passes in.
 */
package com.zaldenex.more.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.more.mvp.model.imodel.IPermissionSettingModel;
import com.zaldenex.more.mvp.presenter.PermissionSettingPresenter;
import com.zaldenex.more.mvp.view.iview.IPermissionSettingView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.more.mvp.model.PermissionSettingModel;

@Module
public class PermissionSettingModule {

    private IPermissionSettingView view;
    public PermissionSettingModule(IPermissionSettingView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IPermissionSettingModel provideModel(){
        return new PermissionSettingModel();
    }

    @ActivityScope
    @Provides
    IPermissionSettingView provideView() {
        return view;
    }


    @ActivityScope
    @Provides
    PermissionSettingPresenter providePresenter(IPermissionSettingView view,IPermissionSettingModel model)
    {
        return new PermissionSettingPresenter(view,model);
    }

}
