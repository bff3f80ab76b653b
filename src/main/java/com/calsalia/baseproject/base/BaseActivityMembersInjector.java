/*
 * Dagger members injector for BaseActivity. create stores a presenter provider, and each
 * injectMembers call takes a value from that provider. It then assigns the value to the activity's
 * presenter field through the static injectMPresenter, which can also be called directly and
 * accepts null.
 */
package com.calsalia.baseproject.base;

import androidx.annotation.Nullable;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector that sets BaseActivity.presenter from a provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseActivityMembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {

    private final Provider<P> provider;

    private BaseActivityMembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(Provider<P> provider) {
        return new BaseActivityMembersInjector<>(provider);
    }

    @InjectedFieldSignature("com.calsalia.baseproject.base.BaseActivity.presenter")
    public static <P extends BasePresenter> void injectMPresenter(BaseActivity<P> instance, @Nullable P mPresenter) {
        instance.presenter = mPresenter;
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // A new provider.get() call on each injection, so whether activities share a presenter
        // depends on the provider.
        injectMPresenter(instance, provider.get());
    }
}
