/*
 * Supplies the three bindings of the test detail screen: the view given to the constructor, a
 * fresh TestDetailModel, and a presenter built from that view and model. The presenter's arguments
 * arrive through the component's providers, not from this module's field directly.
 */
package com.zaldenex.exercisesbank.di.module.activity;

import com.calsalia.easydev.di.scope.ActivityScope;
import com.zaldenex.exercisesbank.mvp.model.imodel.ITestDetailModel;
import com.zaldenex.exercisesbank.mvp.presenter.TestDetailPresenter;
import com.zaldenex.exercisesbank.mvp.view.iview.ITestDetailView;

import dagger.Module;
import dagger.Provides;
import com.zaldenex.exercisesbank.mvp.model.TestDetailModel;

@Module
public class TestDetailModule {

    /**
     * Stored unchecked; if it is null, provideView returns null and TestDetailViewFactory rejects
     * it with a NullPointerException.
     */
    private ITestDetailView view;

    public TestDetailModule(ITestDetailView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ITestDetailModel provideModel() {
        // Makes a new model on every call; a single shared model comes only from the component's
        // scoped caching.
        return new TestDetailModel();
    }

    @ActivityScope
    @Provides
    ITestDetailView provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    TestDetailPresenter providePresenter(ITestDetailView view, ITestDetailModel model) {
        return new TestDetailPresenter(view, model);
    }
}
