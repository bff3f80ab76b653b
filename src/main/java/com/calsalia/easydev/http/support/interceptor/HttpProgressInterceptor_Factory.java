/*
 * Supplies HttpProgressInterceptor objects through Dagger's Factory interface. get() first builds
 * a bare interceptor with newInstance(), then fills its two listener-map fields through
 * HttpProgressInterceptor_MembersInjector, taking one value from each provider. The providers are
 * fixed once in create(), and the scope metadata records the binding as singleton-scoped.
 */
package com.calsalia.easydev.http.support.interceptor;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.http.support.body.ProgressListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.lang.ref.WeakReference;
import java.util.List;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpProgressInterceptor_Factory implements Factory<HttpProgressInterceptor> {
  // Source of the map from a string key to weak listener references that get() places in the
  // interceptor's request-listener field; the response provider below serves the response field
  // the same way.
  private final Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mRequestListenersProvider;

  private final Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mResponseListenersProvider;

  private HttpProgressInterceptor_Factory(
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mRequestListenersProvider,
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mResponseListenersProvider) {
    this.mRequestListenersProvider = mRequestListenersProvider;
    this.mResponseListenersProvider = mResponseListenersProvider;
  }

  @Override
  public HttpProgressInterceptor get() {
    // The object exists before its fields are set, so both listener maps stay null until the two
    // inject calls below have run.
    HttpProgressInterceptor instance = newInstance();
    HttpProgressInterceptor_MembersInjector.injectMRequestListeners(instance, mRequestListenersProvider.get());
    HttpProgressInterceptor_MembersInjector.injectMResponseListeners(instance, mResponseListenersProvider.get());
    return instance;
  }

  public static HttpProgressInterceptor_Factory create(
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mRequestListenersProvider,
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mResponseListenersProvider) {
    return new HttpProgressInterceptor_Factory(mRequestListenersProvider, mResponseListenersProvider);
  }

  public static HttpProgressInterceptor newInstance() {
    return new HttpProgressInterceptor();
  }
}
