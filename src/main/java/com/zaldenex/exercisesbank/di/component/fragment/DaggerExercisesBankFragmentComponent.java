/*
 * Builds the object graph for ExercisesBankFragment from an ExercisesBankModule and passes the
 * fragment its presenter. Callers use newBuilder, setModule and build, then call inject with the
 * fragment. The view, model and presenter factories are each wrapped in DoubleCheck, so each
 * object is made on first request and reused for the life of this component. The presenter factory
 * draws from the same cached view and model providers, so the presenter and any other consumer see
 * one view and one model.
 */
package com.zaldenex.exercisesbank.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.exercisesbank.di.module.fragment.ExercisesBankModelFactory;
import com.zaldenex.exercisesbank.di.module.fragment.ExercisesBankModule;
import com.zaldenex.exercisesbank.di.module.fragment.ExercisesBankPresenterFactory;
import com.zaldenex.exercisesbank.di.module.fragment.ExercisesBankViewFactory;
import com.zaldenex.exercisesbank.mvp.model.imodel.IExercisesBankModel;
import com.zaldenex.exercisesbank.mvp.presenter.ExercisesBankPresenter;
import com.zaldenex.exercisesbank.mvp.view.fragment.ExercisesBankFragment;
import com.zaldenex.exercisesbank.mvp.view.iview.IExercesesBankView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerExercisesBankFragmentComponent {
  private DaggerExercisesBankFragmentComponent() {
  }

  public static ExercisesBankFragmentComponentBuilder newBuilder() {
    return new ExercisesBankFragmentComponentBuilder();
  }

  public static final class ExercisesBankFragmentComponentBuilder {
    private ExercisesBankModule module;

    private ExercisesBankFragmentComponentBuilder() {
    }

    public ExercisesBankFragmentComponentBuilder setModule(ExercisesBankModule module) {
      // Rejects a null module at once with a NullPointerException, so the fault shows up where the
      // module was passed.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ExercisesBankFragmentComponent build() {
      // Throws IllegalStateException naming ExercisesBankModule when setModule was skipped; no
      // component is created in that case.
      Preconditions.checkBuilderRequirement(module, ExercisesBankModule.class);
      return new ExercisesBankFragmentComponentImpl(module);
    }
  }

  private static final class ExercisesBankFragmentComponentImpl implements ExercisesBankFragmentComponent {
    /**
     * A self-reference that no code in this class reads.
     */
    private final ExercisesBankFragmentComponentImpl exercisesBankFragmentComponentImpl = this;

    Provider<IExercesesBankView> viewProvider;

    Provider<IExercisesBankModel> modelProvider;

    Provider<ExercisesBankPresenter> presenterProvider;

    ExercisesBankFragmentComponentImpl(ExercisesBankModule module) {

      // Called from the constructor, so every provider is ready before the component is returned
      // from build.
      initialize(module);

    }

    private void initialize(final ExercisesBankModule module) {
      // The order matters: view and model providers are assigned before the presenter factory,
      // which captures these two fields; assigned afterward, it would hold nulls.
      this.viewProvider = DoubleCheck.provider(ExercisesBankViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(ExercisesBankModelFactory.create(module));
      this.presenterProvider = DoubleCheck.provider(ExercisesBankPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @Override
    public void inject(ExercisesBankFragment fragment) {
      injectExercisesBankFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ExercisesBankFragment injectExercisesBankFragment(ExercisesBankFragment instance) {
      // The first get() triggers creation of the view, the model and then the presenter; further
      // inject calls on this component receive that same presenter instance.
      BaseFragmentMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
