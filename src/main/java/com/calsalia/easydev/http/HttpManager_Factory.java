/*
 * Dagger factory for HttpManager. It keeps the four providers, and every get() builds a new
 * manager through newInstance. Each call pulls the interceptor, CacheFactory and HttpConfig at
 * once.
 */
package com.calsalia.easydev.http;

import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Builds HttpManager through its constructor; Retrofit is handed over as a Lazy, so it is built on
 * the first service request.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HttpManager_Factory implements Factory<HttpManager> {
  private final Provider<HttpProgressInterceptor> progressInterceptorProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CacheFactory> cacheFactoryProvider;

  private final Provider<HttpConfig> httpConfigProvider;

  private HttpManager_Factory(Provider<HttpProgressInterceptor> progressInterceptorProvider,
      Provider<Retrofit> retrofitProvider, Provider<CacheFactory> cacheFactoryProvider,
      Provider<HttpConfig> httpConfigProvider) {
    this.progressInterceptorProvider = progressInterceptorProvider;
    this.retrofitProvider = retrofitProvider;
    this.cacheFactoryProvider = cacheFactoryProvider;
    this.httpConfigProvider = httpConfigProvider;
  }

  @Override
  public HttpManager get() {
    // DoubleCheck.lazy calls retrofitProvider at most once per Lazy and returns that same Retrofit
    // on every later get(), so one HttpManager never builds two.
    return newInstance(progressInterceptorProvider.get(), DoubleCheck.lazy(retrofitProvider), cacheFactoryProvider.get(), httpConfigProvider.get());
  }

  public static HttpManager_Factory create(Provider<HttpProgressInterceptor> progressInterceptorProvider,
      Provider<Retrofit> retrofitProvider, Provider<CacheFactory> cacheFactoryProvider,
      Provider<HttpConfig> httpConfigProvider) {
    return new HttpManager_Factory(progressInterceptorProvider, retrofitProvider, cacheFactoryProvider, httpConfigProvider);
  }

  /**
   * Static constructor call the component can use directly when it already has the dependencies.
   */
  public static HttpManager newInstance(HttpProgressInterceptor progressInterceptor,
      dagger.Lazy<Retrofit> retrofit, CacheFactory cacheFactory, HttpConfig httpConfig) {
    return new HttpManager(progressInterceptor, retrofit, cacheFactory, httpConfig);
  }
}
