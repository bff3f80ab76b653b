/*
 * Supplies the home screen's dependencies: it hands back the view passed at construction, creates
 * a HomeModel, and builds a HomePresenter from that view and model.
 */
package com.zaldenex.home.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.home.mvp.model.imodel.IHomeModel;
import com.zaldenex.home.mvp.presenter.HomePresenter;
import com.zaldenex.home.mvp.view.iview.IHomeView;

import dagger.Module;
import dagger.Provides;

import com.zaldenex.home.mvp.model.HomeModel;

/**
 * Description  : HomeFragmentModule
 */

@Module
public class HomeFragmentModule {

    private IHomeView view;

    public HomeFragmentModule(IHomeView view) {
        // provideHomeView returns this value unchanged, so a null view here makes injection throw.
        this.view = view;
    }

    @Provides
    @FragmentScope
    IHomeView provideHomeView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    HomePresenter providePresenter(IHomeView view, IHomeModel model) {
        return new HomePresenter(view, model);
    }

    @FragmentScope
    @Provides
    IHomeModel provideHomeModel() {
        return new HomeModel();
    }
}
