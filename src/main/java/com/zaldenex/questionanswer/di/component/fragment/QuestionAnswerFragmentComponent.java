/*
 * Fragment-scoped Dagger component built on QuestionAnswerModule; inject takes a
 * QuestionAnswerFragment and supplies its members from that module's bindings.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.di.module.fragment.QuestionAnswerModule;
import com.zaldenex.questionanswer.mvp.view.fragment.QuestionAnswerFragment;

import dagger.Component;

@FragmentScope
@Component(modules = QuestionAnswerModule.class)
public interface QuestionAnswerFragmentComponent {

    void inject(QuestionAnswerFragment fragment);
}
