/*
 * Supplies the main pager screen's view, model and presenter. The view is the object passed to the
 * constructor, the model is a new MainPagerModel, and the presenter is built from both. Each
 * method is ActivityScope, so a component creates each at most once.
 */
package com.zaldenex.menu.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.menu.mvp.model.imodel.IMainPagerModel;
import com.zaldenex.menu.mvp.view.iview.IMainPagerView;
import com.zaldenex.menu.mvp.model.MainPagerModel;
import com.zaldenex.menu.mvp.presenter.MainPagerPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainPagerActivityModule {

    /**
     * Not checked here; MainPagerViewFactory throws when a null view is provided.
     */
    private IMainPagerView view;

    public MainPagerActivityModule(IMainPagerView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IMainPagerModel provideModel() {
        return new MainPagerModel();
    }

    @ActivityScope
    @Provides
    IMainPagerView provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    MainPagerPresenter providePresenter(IMainPagerView iMainPagerView,IMainPagerModel model) {
        return new MainPagerPresenter(iMainPagerView, model);
    }
}
