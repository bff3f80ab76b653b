/*
 * Builds an OkHttpClient on demand. get() resolves the application, a builder, the HttpConfig and
 * the progress interceptor from their providers and passes them to
 * NetworkModule.provideOkHttpClient, which configures the builder and builds the client; a null
 * result is rejected. Empty scope metadata means the binding is unscoped, so each call produces a
 * separate client.
 */
package com.calsalia.easydev.di.module;

import android.app.Application;

import com.calsalia.easydev.http.HttpConfig;
import com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Providers are held instead of values, so each dependency is resolved at every get() and not
     * when the factory is created.
     */
    private final Provider<Application> application;

    /**
     * Combined with the unscoped builder binding, this gives each built client a new builder.
     */
    private final Provider<OkHttpClient.Builder> builder;

    private final Provider<HttpConfig> config;

    private final Provider<HttpProgressInterceptor> interceptor;

    private OkHttpClientFactory(
            NetworkModule module,
            Provider<Application> application,
            Provider<OkHttpClient.Builder> builder,
            Provider<HttpConfig> config,
            Provider<HttpProgressInterceptor> interceptor) {
        this.module = module;
        this.application = application;
        this.builder = builder;
        this.config = config;
        this.interceptor = interceptor;
    }

    @Override
    public OkHttpClient get() {
        // The providers are asked in argument order on every call, and a failure in any of them
        // propagates before the module runs.
        return proxyProvideOkHttpClient(
                module, application.get(), builder.get(), config.get(), interceptor.get());
    }

    public static OkHttpClientFactory create(
            NetworkModule module,
            Provider<Application> application,
            Provider<OkHttpClient.Builder> builder,
            Provider<HttpConfig> config,
            Provider<HttpProgressInterceptor> interceptor) {
        return new OkHttpClientFactory(module, application, builder, config, interceptor);
    }

    /** Proxies {@link NetworkModule#provideOkHttpClient(Application, OkHttpClient.Builder, HttpConfig, HttpProgressInterceptor)}. */
    public static OkHttpClient proxyProvideOkHttpClient(
            NetworkModule instance,
            Application application,
            OkHttpClient.Builder builder,
            HttpConfig config,
            HttpProgressInterceptor interceptor) {
        // Passes the built client through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(
                instance.provideOkHttpClient(application, builder, config, interceptor));
    }
}
