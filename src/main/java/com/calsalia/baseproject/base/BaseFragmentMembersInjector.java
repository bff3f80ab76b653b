/*
 * Dagger members injector for BaseFragment. create stores a presenter provider, and each
 * injectMembers call takes a value from it and assigns it to the fragment's mPresenter through the
 * static injectMPresenter. That static method can also be called directly with a presenter that
 * may be null.
 */
package com.calsalia.baseproject.base;

import androidx.annotation.Nullable;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BaseFragmentMembersInjector<P extends BasePresenter> implements MembersInjector<BaseFragment<P>> {

    private final Provider<P> provider;

    private BaseFragmentMembersInjector(Provider<P> provider) {
        this.provider = provider;
    }

    public static <P extends BasePresenter> MembersInjector<BaseFragment<P>> create(Provider<P> provider) {
        return new BaseFragmentMembersInjector<>(provider);
    }


    @InjectedFieldSignature("com.calsalia.baseproject.base.BaseFragment.mPresenter")
    public static <P extends BasePresenter> void injectMPresenter(BaseFragment<P> instance, @Nullable P mPresenter) {
        instance.mPresenter = mPresenter;
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        injectMPresenter(instance, provider.get());
    }
}
