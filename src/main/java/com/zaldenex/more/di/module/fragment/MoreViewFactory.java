/*
 * Exposes the view stored in MoreFragmentModule as a Dagger Factory. create binds the module, and
 * each get call returns the view object the module was built with, after a null check.
 */
package com.zaldenex.more.di.module.fragment;

import com.zaldenex.more.mvp.view.iview.IMoreView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.easydev.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class MoreViewFactory implements Factory<IMoreView> {
  private final MoreFragmentModule module;

  private MoreViewFactory(MoreFragmentModule module) {
    this.module = module;
  }

  @Override
  public IMoreView get() {
    return provideView(module);
  }

  public static MoreViewFactory create(MoreFragmentModule module) {
    return new MoreViewFactory(module);
  }

  public static IMoreView provideView(MoreFragmentModule instance) {
    // A module built with a null view makes this throw NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
