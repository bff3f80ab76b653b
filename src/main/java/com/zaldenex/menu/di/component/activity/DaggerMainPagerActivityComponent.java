/*
 * Creates the main pager screen's objects from a MainPagerActivityModule that the builder must be
 * given. The component wraps each of the module's three provides methods in a caching provider, so
 * one component creates the view, model and presenter at most once each. The presenter provider
 * pulls the view and model through those same cached providers, so the presenter always shares
 * them. inject() passes the cached presenter to BaseActivityMembersInjector.injectMPresenter for
 * the given activity.
 */
package com.zaldenex.menu.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.menu.di.module.activity.MainPagerActivityModule;
import com.zaldenex.menu.di.module.activity.MainPagerModelFactory;
import com.zaldenex.menu.di.module.activity.MainPagerPresenterFactory;
import com.zaldenex.menu.di.module.activity.MainPagerViewFactory;
import com.zaldenex.menu.mvp.model.imodel.IMainPagerModel;
import com.zaldenex.menu.mvp.view.activity.MainPagerActivity;
import com.zaldenex.menu.mvp.view.iview.IMainPagerView;
import com.zaldenex.menu.mvp.presenter.MainPagerPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerMainPagerActivityComponent {
  private DaggerMainPagerActivityComponent() {
  }

  public static MainPagerActivityComponentBuilder builder() {
    return new MainPagerActivityComponentBuilder();
  }

  public static final class MainPagerActivityComponentBuilder {
    private MainPagerActivityModule module;

    private MainPagerActivityComponentBuilder() {
    }

    public MainPagerActivityComponent build() {
      // build() throws if module(...) was never called, because every provider reads from the
      // module.
      Preconditions.checkBuilderRequirement(module, MainPagerActivityModule.class);
      return new MainPagerActivityComponentImpl(module);
    }

    public MainPagerActivityComponentBuilder module(MainPagerActivityModule module) {
      // A null module is rejected here, before build() is reached.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class MainPagerActivityComponentImpl implements MainPagerActivityComponent {
    private final MainPagerActivityComponentImpl componentImpl = this;

    Provider<IMainPagerView> viewProvider;

    Provider<IMainPagerModel> modelProvider;

    Provider<MainPagerPresenter> presenterProvider;

    private MainPagerActivityComponentImpl(MainPagerActivityModule module) {

      initialize(module);
    }

    private void initialize(final MainPagerActivityModule module) {
      // DoubleCheck makes get() run the provides method only on the first call and return that
      // same instance afterwards, which is what makes ActivityScope hold.
      this.viewProvider = DoubleCheck.provider(MainPagerViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(MainPagerModelFactory.create(module));
      // This line must stay after the two above, because the presenter factory captures
      // viewProvider and modelProvider as they are at this moment.
      this.presenterProvider = DoubleCheck.provider(MainPagerPresenterFactory.create(module, viewProvider, modelProvider));
    }

    @Override
    public void inject(MainPagerActivity activity) {
      injectMainPagerActivity(activity);
    }

    @CanIgnoreReturnValue
    private MainPagerActivity injectMainPagerActivity(MainPagerActivity instance) {
      // Repeated inject calls on one component hand out the same presenter instance.
      BaseActivityMembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
