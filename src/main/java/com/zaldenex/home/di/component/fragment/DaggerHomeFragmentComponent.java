/*
 * Builds the home fragment's dependency graph. The Builder takes a HomeFragmentModule, and build()
 * creates a component that wires view, model and presenter providers from that module. Each
 * provider is wrapped in DoubleCheck, so within one component the view, model and presenter are
 * each created once and then reused. inject() stores the presenter in the fragment's mPresenter
 * field through BaseFragmentMembersInjector.
 */
package com.zaldenex.home.di.component.fragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseFragmentMembersInjector;
import com.zaldenex.home.di.module.fragment.HomeFragmentModule;
import com.zaldenex.home.di.module.fragment.HomeModelFactory;
import com.zaldenex.home.di.module.fragment.HomePresenterFactory;
import com.zaldenex.home.di.module.fragment.HomeViewFactory;
import com.zaldenex.home.mvp.model.imodel.IHomeModel;
import com.zaldenex.home.mvp.presenter.HomePresenter;
import com.zaldenex.home.mvp.view.fragment.HomeFragment;
import com.zaldenex.home.mvp.view.iview.IHomeView;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerHomeFragmentComponent {
  private DaggerHomeFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HomeFragmentModule module;

    private Builder() {
    }

    public Builder module(HomeFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public HomeFragmentComponent build() {
      // build() throws if module(...) was never called, so the module must be set first; module()
      // itself rejects null.
      Preconditions.checkBuilderRequirement(module, HomeFragmentModule.class);
      return new HomeFragmentComponentImpl(module);
    }
  }

  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final HomeFragmentComponentImpl self = this;

    Provider<IHomeView> homeViewProvider;

    Provider<IHomeModel> homeModelProvider;

    Provider<HomePresenter> homePresenterProvider;

    HomeFragmentComponentImpl(HomeFragmentModule module) {

      initialize(module);

    }

    private void initialize(final HomeFragmentModule module) {
      this.homeViewProvider = DoubleCheck.provider(HomeViewFactory.create(module));
      this.homeModelProvider = DoubleCheck.provider(HomeModelFactory.create(module));
      // The presenter factory receives the cached view and model providers, so the presenter gets
      // the same view and model instances as any other consumer in this component.
      this.homePresenterProvider = DoubleCheck.provider(HomePresenterFactory.create(module, homeViewProvider, homeModelProvider));;
    }

    @CanIgnoreReturnValue
    private HomeFragment injectFragment(HomeFragment instance) {
      BaseFragmentMembersInjector.injectMPresenter(instance, homePresenterProvider.get());;
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectFragment(fragment);;
    }
  }
}
