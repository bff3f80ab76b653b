/*
 * Sets the two listener-map fields of an existing HttpProgressInterceptor. injectMembers() reads
 * one value from each provider given to create() and passes it to the matching static inject
 * method, which writes straight into the field. The factory calls those static methods directly
 * with its own providers and does not use an instance of this class. Request listeners are always
 * set before response listeners.
 */
package com.calsalia.easydev.http.support.interceptor;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.http.support.body.ProgressListener;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import java.lang.ref.WeakReference;
import java.util.List;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpProgressInterceptor_MembersInjector implements MembersInjector<HttpProgressInterceptor> {
  private final Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mRequestListenersProvider;

  private final Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mResponseListenersProvider;

  private HttpProgressInterceptor_MembersInjector(
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mRequestListenersProvider,
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mResponseListenersProvider) {
    this.mRequestListenersProvider = mRequestListenersProvider;
    this.mResponseListenersProvider = mResponseListenersProvider;
  }

  public static MembersInjector<HttpProgressInterceptor> create(
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mRequestListenersProvider,
      Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>> mResponseListenersProvider) {
    return new HttpProgressInterceptor_MembersInjector(mRequestListenersProvider, mResponseListenersProvider);
  }

  // Each provider is read once per call, so whether repeated injections receive the same map
  // depends on the providers passed to create().
  @Override
  public void injectMembers(HttpProgressInterceptor instance) {
    injectMRequestListeners(instance, mRequestListenersProvider.get());
    injectMResponseListeners(instance, mResponseListenersProvider.get());
  }

  // A plain field assignment with no null check; a null argument leaves the request-listener field
  // null. The annotation names the field being written.
  @InjectedFieldSignature("com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor.mRequestListeners")
  public static void injectMRequestListeners(HttpProgressInterceptor instance,
      SimpleArrayMap<String, List<WeakReference<ProgressListener>>> mRequestListeners) {
    instance.mRequestListeners = mRequestListeners;
  }

  // Works like the request variant but writes the response-listener field.
  @InjectedFieldSignature("com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor.mResponseListeners")
  public static void injectMResponseListeners(HttpProgressInterceptor instance,
      SimpleArrayMap<String, List<WeakReference<ProgressListener>>> mResponseListeners) {
    instance.mResponseListeners = mResponseListeners;
  }
}
