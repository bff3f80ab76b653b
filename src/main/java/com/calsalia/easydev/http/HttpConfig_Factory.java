/*
 * Creates HttpConfig with its no-argument constructor, then fills its two builder fields through
 * HttpConfig_MembersInjector. Each field receives a DoubleCheck lazy wrapper. The OkHttpClient and
 * Retrofit builders are therefore not requested from their providers until HttpConfig first calls
 * get on them, and afterwards that HttpConfig reuses the same builder.
 */
package com.calsalia.easydev.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpConfig_Factory implements Factory<HttpConfig> {
  private final Provider<OkHttpClient.Builder> mOkHttpClientBuilderProvider;

  private final Provider<Retrofit.Builder> mRetrofitBuilderProvider;

  private HttpConfig_Factory(Provider<OkHttpClient.Builder> mOkHttpClientBuilderProvider,
      Provider<Retrofit.Builder> mRetrofitBuilderProvider) {
    this.mOkHttpClientBuilderProvider = mOkHttpClientBuilderProvider;
    this.mRetrofitBuilderProvider = mRetrofitBuilderProvider;
  }

  @Override
  public HttpConfig get() {
    HttpConfig instance = newInstance();
    // Injection runs after the constructor returns, so the HttpConfig constructor cannot read
    // these fields yet.
    HttpConfig_MembersInjector.injectMOkHttpClientBuilder(instance, DoubleCheck.lazy(mOkHttpClientBuilderProvider));
    // A new Lazy is made on every get. Two HttpConfig objects share a builder only if the
    // underlying provider itself is scoped.
    HttpConfig_MembersInjector.injectMRetrofitBuilder(instance, DoubleCheck.lazy(mRetrofitBuilderProvider));
    return instance;
  }

  public static HttpConfig_Factory create(Provider<OkHttpClient.Builder> mOkHttpClientBuilderProvider,
      Provider<Retrofit.Builder> mRetrofitBuilderProvider) {
    return new HttpConfig_Factory(mOkHttpClientBuilderProvider, mRetrofitBuilderProvider);
  }

  /**
   * Returns an object with both builder fields unset. Callers must inject members before use.
   */
  public static HttpConfig newInstance() {
    return new HttpConfig();
  }
}
