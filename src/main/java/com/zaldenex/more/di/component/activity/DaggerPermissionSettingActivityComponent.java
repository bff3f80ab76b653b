/*
 * Wires a PermissionSettingActivity to its presenter. A caller passes a PermissionSettingModule to
 * builder().module(...), calls build(), then hands the activity to inject. The module's view,
 * model and presenter factories are wrapped as memoizing providers. Within one component, the
 * presenter is therefore made once, from one shared view and one shared model.
 */
package com.zaldenex.more.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.more.di.module.activity.PermissionSettingModelFactory;
import com.zaldenex.more.di.module.activity.PermissionSettingModule;
import com.zaldenex.more.di.module.activity.PermissionSettingPresenterFactory;
import com.zaldenex.more.di.module.activity.PermissionSettingViewFactory;
import com.zaldenex.more.mvp.model.imodel.IPermissionSettingModel;
import com.zaldenex.more.mvp.presenter.PermissionSettingPresenter;
import com.zaldenex.more.mvp.view.activity.PermissionSettingActivity;
import com.zaldenex.more.mvp.view.iview.IPermissionSettingView;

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
public final class DaggerPermissionSettingActivityComponent {
  private DaggerPermissionSettingActivityComponent() {
  }

  public static PermissionSettingActivityComponentBuilder builder() {
    return new PermissionSettingActivityComponentBuilder();
  }

  public static final class PermissionSettingActivityComponentBuilder {
    private PermissionSettingModule module;

    private PermissionSettingActivityComponentBuilder() {
    }

    public PermissionSettingActivityComponentBuilder module(PermissionSettingModule module) {
      // Rejects a null module right away with a NullPointerException, so a null never reaches the
      // factories and fails later inside a provider call.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PermissionSettingActivityComponent build() {
      // Throws IllegalStateException if module(...) was never called, since every provider created
      // in initialize reads from the module.
      Preconditions.checkBuilderRequirement(module, PermissionSettingModule.class);
      return new PermissionSettingActivityComponentImpl(module);
    }
  }

  private static final class PermissionSettingActivityComponentImpl implements PermissionSettingActivityComponent {
    private final PermissionSettingActivityComponentImpl self = this;

    Provider<IPermissionSettingView> viewProvider;

    Provider<IPermissionSettingModel> modelProvider;

    Provider<PermissionSettingPresenter> presenterProvider;

    PermissionSettingActivityComponentImpl(PermissionSettingModule module) {

      initialize(module);

    }

    /**
     * The view and model providers must be assigned before the presenter factory is created,
     * because create captures these provider fields as they stand; in the other order it would
     * hold nulls and fail on its first get.
     */
    private void initialize(final PermissionSettingModule module) {
      this.viewProvider = DoubleCheck.provider(PermissionSettingViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(PermissionSettingModelFactory.create(module));
      this.presenterProvider = DoubleCheck.provider(PermissionSettingPresenterFactory.create(module,this.viewProvider, this.modelProvider));

    }

    @CanIgnoreReturnValue
    private PermissionSettingActivity injectActivity(PermissionSettingActivity instance) {
      // The first call builds the presenter, and through it the view and model; later calls on the
      // same component return that same presenter.
      BaseActivityMembersInjector.injectMPresenter(instance, this.presenterProvider.get());

      return instance;
    }

    @Override
    public void inject(PermissionSettingActivity arg0) {
      injectActivity(arg0);
    }
  }
}
