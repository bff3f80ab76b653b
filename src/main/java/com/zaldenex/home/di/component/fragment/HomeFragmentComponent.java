/*
 * Declares the fragment-scoped Dagger component built from HomeFragmentModule, whose single inject
 * method fills a HomeFragment's presenter.
 */
package com.zaldenex.home.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.home.di.module.fragment.HomeFragmentModule;
import com.zaldenex.home.mvp.view.fragment.HomeFragment;

import dagger.Component;

/**
 * Description  : HomeFragmentComponent
 */
@FragmentScope
@Component(modules = HomeFragmentModule.class)
public interface HomeFragmentComponent {
    void inject(HomeFragment fragment);

}
