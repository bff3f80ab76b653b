/*
 * Fragment-scoped Dagger component backed by ScoreModule; calling inject with a ScoreFragment
 * fills its members from the module.
 */
package com.zaldenex.questionanswer.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.questionanswer.di.module.fragment.ScoreModule;
import com.zaldenex.questionanswer.mvp.view.fragment.ScoreFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ScoreModule.class)
public interface ScoreFragmentComponent {

    void inject(ScoreFragment fragment);
}
