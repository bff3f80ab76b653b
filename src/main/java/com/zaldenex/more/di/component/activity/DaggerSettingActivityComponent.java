/*
 * Connects a SettingActivity to a SettingPresenter through a SettingModule. The module is given
 * with builder().module(...), build() is called, and the activity is then passed to inject. The
 * view, model and presenter are each made at most once per component, so the presenter is built
 * from the single view and model that the component holds.
 */
package com.zaldenex.more.di.component.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.calsalia.baseproject.base.BaseActivityMembersInjector;
import com.zaldenex.more.di.module.activity.SettingModelFactory;
import com.zaldenex.more.di.module.activity.SettingModule;
import com.zaldenex.more.di.module.activity.SettingPresenterFactory;
import com.zaldenex.more.di.module.activity.SettingViewFactory;
import com.zaldenex.more.mvp.model.imodel.ISettingModel;
import com.zaldenex.more.mvp.presenter.SettingPresenter;
import com.zaldenex.more.mvp.view.activity.SettingActivity;
import com.zaldenex.more.mvp.view.iview.ISettingView;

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
public final class DaggerSettingActivityComponent {
  private DaggerSettingActivityComponent() {
  }

  public static SettingActivityComponentBuilder builder() {
    return new SettingActivityComponentBuilder();
  }

  public static final class SettingActivityComponentBuilder {
    private SettingModule module;

    private SettingActivityComponentBuilder() {
    }

    public SettingActivityComponentBuilder module(SettingModule module) {
      // A null module is refused here with a NullPointerException rather than failing later in a
      // provider.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SettingActivityComponent build() {
      // Throws IllegalStateException when module(...) was skipped, since all three providers
      // depend on the module.
      Preconditions.checkBuilderRequirement(module, SettingModule.class);
      return new SettingActivityComponentImpl(module);
    }
  }

  private static final class SettingActivityComponentImpl implements SettingActivityComponent {
    private final SettingActivityComponentImpl self = this;

    Provider<ISettingView> viewProvider;

    Provider<ISettingModel> modelProvider;

    Provider<SettingPresenter> presenterProvider;

    SettingActivityComponentImpl(SettingModule module) {

      initialize(module);

    }

    /**
     * Order matters: the presenter factory keeps the viewProvider and modelProvider references it
     * is given, so both must be set first or it would hold nulls.
     */
    private void initialize(final SettingModule module) {
      this.viewProvider = DoubleCheck.provider(SettingViewFactory.create(module));
      this.modelProvider = DoubleCheck.provider(SettingModelFactory.create(module));
      this.presenterProvider = DoubleCheck.provider(SettingPresenterFactory.create(module,this.viewProvider, this.modelProvider));

    }

    @CanIgnoreReturnValue
    private SettingActivity injectActivity(SettingActivity instance) {
      // Calling get on the DoubleCheck provider creates the presenter on first use and reuses it
      // afterwards, so repeated inject calls hand out the same instance.
      BaseActivityMembersInjector.injectMPresenter(instance, this.presenterProvider.get());

      return instance;
    }

    @Override
    public void inject(SettingActivity arg0) {
      injectActivity(arg0);
    }
  }
}
