/*
 * Fills the two Lazy builder fields of an existing HttpConfig. The instance form keeps the
 * providers and wraps each in DoubleCheck.lazy whenever injectMembers runs. The static inject
 * methods only store an already built Lazy, which lets HttpConfig_Factory reuse them. Fields are
 * assigned directly, so they must stay visible within this package.
 */
package com.calsalia.easydev.http;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@QualifierMetadata
@DaggerGenerated
public final class HttpConfig_MembersInjector implements MembersInjector<HttpConfig> {
  private final Provider<OkHttpClient.Builder> mOkHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> mRetrofitBuilderProvider;

  private HttpConfig_MembersInjector(Provider<OkHttpClient.Builder> mOkHttpClientBuilderProvider,
      Provider<Retrofit.Builder> mRetrofitBuilderProvider) {
    this.mOkHttpClientBuilderProvider = mOkHttpClientBuilderProvider;
    this.mRetrofitBuilderProvider = mRetrofitBuilderProvider;
  }

  @Override
  public void injectMembers(HttpConfig instance) {
    // Each call builds fresh Lazy wrappers. Injecting the same object twice discards any builder
    // it had already cached.
    injectMOkHttpClientBuilder(instance, DoubleCheck.lazy(mOkHttpClientBuilderProvider));
    injectMRetrofitBuilder(instance, DoubleCheck.lazy(mRetrofitBuilderProvider));
  }

  public static MembersInjector<HttpConfig> create(
      Provider<OkHttpClient.Builder> mOkHttpClientBuilderProvider,
      Provider<Retrofit.Builder> mRetrofitBuilderProvider) {
    return new HttpConfig_MembersInjector(mOkHttpClientBuilderProvider, mRetrofitBuilderProvider);
  }

  @InjectedFieldSignature("com.calsalia.easydev.http.HttpConfig.mOkHttpClientBuilder")
  public static void injectMOkHttpClientBuilder(HttpConfig instance,
      Lazy<OkHttpClient.Builder> mOkHttpClientBuilder) {
    // Stored as given, with no null check, so a null Lazy here surfaces only when HttpConfig uses
    // the field.
    instance.mOkHttpClientBuilder = mOkHttpClientBuilder;
  }

  @InjectedFieldSignature("com.calsalia.easydev.http.HttpConfig.mRetrofitBuilder")
  public static void injectMRetrofitBuilder(HttpConfig instance,
      Lazy<Retrofit.Builder> mRetrofitBuilder) {
    instance.mRetrofitBuilder = mRetrofitBuilder;
  }
}
