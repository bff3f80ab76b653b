/*
 * Connects a MoreFragment to a MorePresenter through a MoreFragmentModule. The caller supplies the
 * module with builder().module(...), calls build(), then calls inject on the fragment. The view,
 * model and presenter factories are wrapped so each object is created once per component. The
 * presenter is then given to the fragment through BaseFragmentMembersInjector.
 */
package com.zaldenex.more.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.more.di.module.fragment.MoreFragmentModule;
import com.zaldenex.more.di.module.fragment.MoreModelFactory;
import com.zaldenex.more.di.module.fragment.MorePresenterFactory;
import com.zaldenex.more.di.module.fragment.MoreViewFactory;
import com.zaldenex.more.mvp.model.imodel.IMoreModel;
import com.zaldenex.more.mvp.presenter.MorePresenter;
import com.zaldenex.more.mvp.view.fragment.MoreFragment;
import com.zaldenex.more.mvp.view.iview.IMoreView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMoreFragmentComponent {
  private DaggerMoreFragmentComponent() {
  }

  public static MoreFragmentComponentBuilder builder() {
    return new MoreFragmentComponentBuilder();
  }

  public static final class MoreFragmentComponentBuilder {
    private MoreFragmentModule module;

    private MoreFragmentComponentBuilder() {
    }

    public MoreFragmentComponentBuilder module(MoreFragmentModule module) {
      // Throws NullPointerException for a null module, so the error shows up at the call that
      // caused it.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MoreFragmentComponent build() {
      // Fails with IllegalStateException if no module was set, since the providers below cannot
      // work without one.
      Preconditions.checkBuilderRequirement(module, MoreFragmentModule.class);
      return new MoreFragmentComponentImpl(module);
    }
  }

  private static final class MoreFragmentComponentImpl implements MoreFragmentComponent {
    private final MoreFragmentComponentImpl self = this;

    Provider<IMoreView> viewProvider;

    Provider<IMoreModel> modelProvider;

    Provider<MorePresenter> presenterProvider;

    MoreFragmentComponentImpl(MoreFragmentModule module) {

      initialize(module);

    }

    /**
     * The view and model providers are created before the presenter factory because that factory
     * stores these exact provider fields; reordering would give it nulls.
     */
    private void initialize(final MoreFragmentModule module) {
      this.viewProvider = DoubleCheck.provider(MoreViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(MoreModelFactory.create(module));
      this.presenterProvider = DoubleCheck.provider(MorePresenterFactory.create(module,this.viewProvider, this.modelProvider));

    }

    @CanIgnoreReturnValue
    private MoreFragment injectFragment(MoreFragment instance) {
      // The first get builds the presenter from the shared view and model; later injections
      // through this component reuse that presenter.
      BaseFragmentMembersInjector.injectMPresenter(instance, this.presenterProvider.get());

      return instance;
    }

    @Override
    public void inject(MoreFragment arg0) {
      injectFragment(arg0);
    }
  }
}
