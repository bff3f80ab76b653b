/*
 * Declares a fragment-scoped Dagger component built from MoreFragmentModule, with one method that
 * injects a MoreFragment.
 */
package com.zaldenex.more.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.more.di.module.fragment.MoreFragmentModule;
import com.zaldenex.more.mvp.view.fragment.MoreFragment;

import dagger.Component;

@FragmentScope
@Component(modules = MoreFragmentModule.class)
public interface MoreFragmentComponent {
    void inject(MoreFragment fragment);
}
