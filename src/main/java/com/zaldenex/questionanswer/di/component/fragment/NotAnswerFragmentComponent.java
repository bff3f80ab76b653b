/*
 * Fragment-scoped Dagger component using NotAnswerModule; a NotAnswerFragment given to inject
 * receives its members from the module's bindings.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.di.module.fragment.NotAnswerModule;
import com.zaldenex.questionanswer.mvp.view.fragment.NotAnswerFragment;

import dagger.Component;

@FragmentScope
@Component(modules = NotAnswerModule.class)
public interface NotAnswerFragmentComponent {

    void inject(NotAnswerFragment fragment);
}
