/*
 * Supplies the more-screen fragment's dependencies to Dagger, all in the fragment scope: the view
 * given to the constructor, a new MoreModel, and a MorePresenter built from those two.
 */
package com.zaldenex.more.di.module.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.more.mvp.model.imodel.IMoreModel;
import com.zaldenex.more.mvp.presenter.MorePresenter;
import com.zaldenex.more.mvp.view.iview.IMoreView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.more.mvp.model.MoreModel;

@Module
public class MoreFragmentModule {

    /**
     * Set once by the constructor and returned unchanged by provideView.
     */
    private IMoreView view;

    public MoreFragmentModule(IMoreView view) {
        this.view = view;
    }

    @Provides
    @FragmentScope
    IMoreView provideView(){
        return view;
    }

    @Provides
    @FragmentScope
    IMoreModel provideModel(){
        return new MoreModel();
    }

    @Provides
    @FragmentScope
    MorePresenter providePresenter(IMoreView view, IMoreModel model){
        return new MorePresenter(view,model);
    }

}
