/*
 * Supplies an OkHttpClient.Builder by calling NetworkModule.provideOkHttpBuilder and rejecting
 * null. The scope metadata is empty, so every get() returns a new builder, and settings added
 * while one client is built stay off every other client.
 */
package com.calsalia.easydev.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    /**
     * Module whose provideOkHttpBuilder creates each builder.
     */
    private final NetworkModule module;

    private OkHttpBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return proxyProvideOkHttpBuilder(module);
    }

    /**
     * Static entry point; the constructor is private.
     */
    public static OkHttpBuilderFactory create(NetworkModule module) {
        return new OkHttpBuilderFactory(module);
    }

    /** Proxies {@link NetworkModule#provideOkHttpBuilder()}. */
    public static OkHttpClient.Builder proxyProvideOkHttpBuilder(NetworkModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideOkHttpBuilder());
    }
}
