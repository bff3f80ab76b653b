/*
 * Fragment-scoped Dagger component built from ExercisesBankModule; its single inject method
 * supplies an ExercisesBankFragment's injected members.
 */
package com.zaldenex.exercisesbank.di.component.fragment;

import com.calsalia.easydev.di.scope.FragmentScope;
import com.zaldenex.exercisesbank.di.module.fragment.ExercisesBankModule;
import com.zaldenex.exercisesbank.mvp.view.fragment.ExercisesBankFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ExercisesBankModule.class)
public interface ExercisesBankFragmentComponent {

    void inject(ExercisesBankFragment fragment);
}
