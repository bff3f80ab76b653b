/*
 * Builds the Retrofit instance from three dependencies: a builder, an OkHttpClient and an
 * HttpConfig. The factory only stores their providers. Nothing is resolved until get is called,
 * and then all three are passed to NetworkModule.provideRetrofit. Because lookup is deferred,
 * creating this factory never triggers creation of the client or config.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.http.HttpConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HttpConfig> configProvider;

  private RetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpConfig> configProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Every call asks each provider again in builder, client, config order. Whether those are new
    // or shared objects depends on how each provider is scoped.
    return provideRetrofit(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpConfig> configProvider) {
    return new RetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider, configProvider);
  }

  /**
   * Static entry point with the dependencies already resolved. It rejects a null Retrofit returned
   * by the module.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient, HttpConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitBuilder, okHttpClient, config));
  }
}
