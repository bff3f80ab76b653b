/*
 * Fragment-scoped Dagger component whose bindings come from CommentModule; a CommentListFragment
 * passed to inject receives its members from it.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.di.module.fragment.CommentModule;
import com.zaldenex.questionanswer.mvp.view.fragment.CommentListFragment;

import dagger.Component;

@FragmentScope
@Component(modules = CommentModule.class)
public interface CommentFragmentComponent {

    void inject(CommentListFragment fragment);
}
