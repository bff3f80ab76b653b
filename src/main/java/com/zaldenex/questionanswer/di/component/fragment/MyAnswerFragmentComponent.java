/*
 * Fragment-scoped Dagger component backed by MyAnswerModule; passing a MyAnswerFragment to inject
 * fills its members from that module.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.di.module.fragment.MyAnswerModule;
import com.zaldenex.questionanswer.mvp.view.fragment.MyAnswerFragment;

import dagger.Component;

@FragmentScope
@Component(modules = MyAnswerModule.class)
public interface MyAnswerFragmentComponent {
    void inject(MyAnswerFragment fragment);
}
