/*
 * Supplies the setting screen's view, model and presenter. The view is the one handed to the
 * constructor, each provideModel call creates a new SettingModel, and the presenter joins
 * whichever view and model the component supplies.
 */
package com.zaldenex.more.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.more.mvp.model.imodel.ISettingModel;
import com.zaldenex.more.mvp.presenter.SettingPresenter;
import com.zaldenex.more.mvp.view.iview.ISettingView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.more.mvp.model.SettingModel;

@Module
public class SettingModule {

    private ISettingView view;
    public SettingModule(ISettingView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ISettingModel provideModel(){
        return new SettingModel();
    }

    @ActivityScope
    @Provides
    ISettingView provideView() {
        return view;
    }


    @ActivityScope
    @Provides
    SettingPresenter providePresenter(ISettingView view, ISettingModel model)
    {
        return new SettingPresenter(view,model);
    }

}
