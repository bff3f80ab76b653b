/*
 * Builds one dependency graph behind RingComponent that ties together the library's configuration,
 * bus, image, cache, HTTP and lifecycle objects. A caller gets a Builder from builder() and must
 * supply the Application; build() then creates a RingComponentImpl with new NetworkModule,
 * LifeModule and CoreModule instances. The impl's constructor fills one Provider field per
 * dependency in two passes, and each provider is built from the providers it needs. The interface
 * methods call get() on a provider, except application(), which returns the stored instance, and
 * okHttpClient(), which assembles a client directly.
 */
package com.calsalia.easydev.di.component;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.base.activity.ActivityLifeCallback;
import com.calsalia.easydev.base.activity.ActivityLifeCallback_Factory;
import com.calsalia.easydev.base.activity.IActivityLife;
import com.calsalia.easydev.base.fragment.FragmentLifeCallback;
import com.calsalia.easydev.base.fragment.FragmentLifeCallbackFactory;
import com.calsalia.easydev.base.fragment.IFragmentLife;
import com.calsalia.easydev.bus.BusConfig;
import com.calsalia.easydev.bus.BusManagerImpl;
import com.calsalia.easydev.bus.BusManagerImpl_Factory;
import com.calsalia.easydev.bus.support.IBusManager;
import com.calsalia.easydev.cache.CacheConfig;
import com.calsalia.easydev.cache.CacheManager;
import com.calsalia.easydev.cache.CacheManager_Factory;
import com.calsalia.easydev.cache.support.CacheEntry;
import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.cache.support.DiskCache;
import com.calsalia.easydev.db.support.ITableManger;
import com.calsalia.easydev.di.module.ActivityLifeFactory;
import com.calsalia.easydev.di.module.ActivityLifeMapFactory;
import com.calsalia.easydev.di.module.ActivityListManagerFactory;
import com.calsalia.easydev.di.module.BusManagerFactory;
import com.calsalia.easydev.di.module.CacheMapFactory;
import com.calsalia.easydev.di.module.CacheSupportFactory;
import com.calsalia.easydev.di.module.CoreBusFactory;
import com.calsalia.easydev.di.module.CoreCacheFactory;
import com.calsalia.easydev.di.module.CoreImageSupportFactory;
import com.calsalia.easydev.di.module.CoreModule;
import com.calsalia.easydev.di.module.CoreOtherFactory;
import com.calsalia.easydev.di.module.CrashDiaryFactory;
import com.calsalia.easydev.di.module.DiskCacheMapFactory;
import com.calsalia.easydev.di.module.PermissionManagerFactory;
import com.calsalia.easydev.di.module.FragmentLifeFactory;
import com.calsalia.easydev.di.module.FragmentLifeMapFactory;
import com.calsalia.easydev.di.module.ImageManagerFactory;
import com.calsalia.easydev.di.module.LifeModule;
import com.calsalia.easydev.di.module.NetworkModule;
import com.calsalia.easydev.di.module.OkHttpBuilderFactory;
import com.calsalia.easydev.di.module.OkHttpClientFactory;
import com.calsalia.easydev.di.module.ProgressListenerMapFactory;
import com.calsalia.easydev.di.module.RetrofitBuilderFactory;
import com.calsalia.easydev.di.module.RetrofitFactory;
import com.calsalia.easydev.di.module.TableManagerMapFactory;
import com.calsalia.easydev.http.HttpConfig;
import com.calsalia.easydev.http.HttpConfig_Factory;
import com.calsalia.easydev.http.HttpManager;
import com.calsalia.easydev.http.HttpManager_Factory;
import com.calsalia.easydev.http.support.body.ProgressListener;
import com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor;
import com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor_Factory;
import com.calsalia.easydev.image.support.IImageManager;
import com.calsalia.easydev.image.support.ImageConfig;
import com.calsalia.easydev.other.ActivityListManager;
import com.calsalia.easydev.other.OtherConfig;
import com.calsalia.easydev.other.CrashDiary;
import com.calsalia.easydev.other.PermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.lang.ref.WeakReference;
import java.util.List;

import com.calsalia.easydev.EasyDev;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerRingComponent {
  private DaggerRingComponent() {}

  /**
   * Each call returns a new, empty Builder, so components built from separate builders share none
   * of their cached objects.
   */
  public static RingComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the only required input. build() has no guard against repeat calls, so each call creates
   * a separate RingComponentImpl with fresh modules and its own cached objects.
   */
  private static final class Builder implements RingComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException here on a null Application, so the
      // failure shows up at this call rather than later inside build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public RingComponent build() {
      // Throws IllegalStateException when application(...) was never called, so a component
      // without an Application cannot be created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new RingComponentImpl(
          new NetworkModule(), new LifeModule(), new CoreModule(), application);
    }
  }

  /**
   * Providers wrapped in DoubleCheck act as singletons for this component: the factory runs on the
   * first get(), and later calls return the cached object, so calling busManager() twice returns
   * the same IBusManager. Providers without DoubleCheck (OkHttp and Retrofit builders, progress
   * listener map, OkHttpClient, Retrofit, activity and fragment life lists) go back to their
   * module method on every get().
   */
  private static final class RingComponentImpl implements RingComponent {
    Provider<SimpleArrayMap<Object, ITableManger>> tableManagerMapProvider;

    Provider<SimpleArrayMap<String, IActivityLife>> activityLifeMapProvider;

    Provider<IActivityLife> provideActivityLifeListProvider;

    Provider<SimpleArrayMap<String, IFragmentLife>> fragmentLifeMapProvider;

    Provider<IFragmentLife> provideFragmentLifeListProvider;

    Provider<FragmentLifeCallback> fragmentLifeCallbackProvider;

    Provider<ActivityLifeCallback> activityLifeCallbackProvider;

    Provider<BusConfig> getBusConfigProvider;

    Provider<ImageConfig> getImageConfigProvider;

    Provider<CacheConfig> getCacheConfigProvider;

    Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

    Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    Provider<HttpConfig> httpConfigProvider;

    Provider<OtherConfig> getOtherConfigProvider;

    Provider<BusManagerImpl> getBusProviderProvider;

    Provider<IBusManager> busManagerProvider;

    Provider<IImageManager> imageManagerProvider;

    Provider<Application> applicationProvider;

    Provider<SimpleArrayMap<String, CacheEntry>> cacheMapProvider;

    Provider<SimpleArrayMap<String, DiskCache>> diskCacheMapProvider;

    Provider<CacheFactory> provideCacheFactoryProvider;

    Provider<CacheManager> cacheManagerProvider;

    Provider<SimpleArrayMap<String, List<WeakReference<ProgressListener>>>>
        progressListenerMapProvider;

    Provider<HttpProgressInterceptor> httpProgressInterceptorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<HttpManager> httpManagerProvider;

    Provider<CrashDiary> getCrashDiaryProvider;

    Provider<ActivityListManager> getActivityListManagerProvider;

    Provider<PermissionManager> getPermissionManagerProvider;

    private final RingComponentImpl component = this;

    /**
     * Kept alongside applicationProvider so that application() and okHttpClient() can use the
     * instance without going through a provider.
     */
    private final Application application;

    /**
     * Only okHttpClient() uses this stored module; every other use of the modules goes through the
     * factories created in initialize.
     */
    private final NetworkModule networkModule;

    RingComponentImpl(
        NetworkModule networkModuleParam, 
        LifeModule lifeModuleParam, 
        CoreModule coreModuleParam, 
        Application applicationParam) {
      this.application = applicationParam;
      this.networkModule = networkModuleParam;
      // initialize must run before initialize2. initialize2 passes activityLifeMapProvider, which
      // is assigned at the end of initialize, into the ActivityLifeCallback factory, and if
      // initialize2 ran first that factory would capture a null field.
      initialize(networkModuleParam, lifeModuleParam, coreModuleParam, applicationParam);
      initialize2(networkModuleParam, lifeModuleParam, coreModuleParam, applicationParam);
    }

    private void initialize(
        NetworkModule networkModuleParam, 
        LifeModule lifeModuleParam, 
        CoreModule coreModuleParam, 
        Application applicationParam) {
      // Each create(...) call takes the current value of the provider fields passed to it, so a
      // provider must be assigned above every line that uses it. For example, moving
      // httpConfigProvider below provideOkHttpClientProvider would hand the OkHttpClient factory a
      // null.
      this.getBusConfigProvider = DoubleCheck.provider(CoreBusFactory.create(coreModuleParam));
      this.getImageConfigProvider =
          DoubleCheck.provider(CoreImageSupportFactory.create(coreModuleParam));
      this.getCacheConfigProvider = DoubleCheck.provider(CoreCacheFactory.create(coreModuleParam));
      this.provideOkHttpBuilderProvider = OkHttpBuilderFactory.create(networkModuleParam);
      this.provideRetrofitBuilderProvider = RetrofitBuilderFactory.create(networkModuleParam);
      // HttpConfig is created once per component, and its factory receives the two unscoped
      // builder providers rather than builder instances.
      this.httpConfigProvider =
          DoubleCheck.provider(
              HttpConfig_Factory.create(
                  provideOkHttpBuilderProvider, provideRetrofitBuilderProvider));
      this.getOtherConfigProvider =
          DoubleCheck.provider(CoreOtherFactory.create(coreModuleParam));
      // BusManagerImpl is cached and is the input that BusManagerFactory turns into the
      // IBusManager returned by busManager(); both layers are cached, so each runs at most once.
      this.getBusProviderProvider =
          DoubleCheck.provider(BusManagerImpl_Factory.create(getBusConfigProvider));
      this.busManagerProvider =
          DoubleCheck.provider(
              BusManagerFactory.create(networkModuleParam, getBusProviderProvider));
      this.imageManagerProvider =
          DoubleCheck.provider(ImageManagerFactory.create(networkModuleParam));
      // InstanceFactory returns the same Application object on every get(), so it needs no
      // DoubleCheck wrapper.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.cacheMapProvider = DoubleCheck.provider(CacheMapFactory.create(networkModuleParam));
      this.diskCacheMapProvider =
          DoubleCheck.provider(DiskCacheMapFactory.create(networkModuleParam));
      this.provideCacheFactoryProvider =
          DoubleCheck.provider(CacheSupportFactory.create(networkModuleParam));
      // CacheManager is built once from the Application, the cache config, the two cached maps and
      // the cache factory, so every caller of cacheManager() gets that one instance.
      this.cacheManagerProvider =
          DoubleCheck.provider(
              CacheManager_Factory.create(
                  applicationProvider,
                  getCacheConfigProvider,
                  cacheMapProvider,
                  diskCacheMapProvider,
                  provideCacheFactoryProvider));
      this.progressListenerMapProvider = ProgressListenerMapFactory.create(networkModuleParam);
      // The interceptor is cached per component, and both of its constructor arguments come from
      // the same unscoped map provider.
      this.httpProgressInterceptorProvider =
          DoubleCheck.provider(
              HttpProgressInterceptor_Factory.create(
                  progressListenerMapProvider, progressListenerMapProvider));
      // Left without DoubleCheck, so each get() of this provider calls the module method again;
      // the Retrofit provider below depends on it in the same way.
      this.provideOkHttpClientProvider =
          OkHttpClientFactory.create(
              networkModuleParam,
              applicationProvider,
              provideOkHttpBuilderProvider,
              httpConfigProvider,
              httpProgressInterceptorProvider);
      this.provideRetrofitProvider =
          RetrofitFactory.create(
              networkModuleParam,
              provideRetrofitBuilderProvider,
              provideOkHttpClientProvider,
              httpConfigProvider);
      // The DoubleCheck means HttpManager_Factory runs at most once per component, on the first
      // httpManager() call.
      this.httpManagerProvider =
          DoubleCheck.provider(
              HttpManager_Factory.create(
                  httpProgressInterceptorProvider,
                  provideRetrofitProvider,
                  provideCacheFactoryProvider,
                  httpConfigProvider));
      this.getCrashDiaryProvider = DoubleCheck.provider(CrashDiaryFactory.create(lifeModuleParam));
      this.getActivityListManagerProvider =
          DoubleCheck.provider(ActivityListManagerFactory.create(lifeModuleParam));
      this.getPermissionManagerProvider =
          DoubleCheck.provider(PermissionManagerFactory.create(lifeModuleParam));
      // The table manager map comes from NetworkModule, not LifeModule, and mapTableManager()
      // returns this one cached map.
      this.tableManagerMapProvider =
          DoubleCheck.provider(TableManagerMapFactory.create(networkModuleParam));
      this.activityLifeMapProvider =
          DoubleCheck.provider(ActivityLifeMapFactory.create(lifeModuleParam));
    }

    private void initialize2(
        NetworkModule networkModuleParam, 
        LifeModule lifeModuleParam, 
        CoreModule coreModuleParam, 
        Application applicationParam) {
      // The activity and fragment life providers are unscoped; only the maps and callbacks built
      // around them are cached.
      this.provideActivityLifeListProvider = ActivityLifeFactory.create(lifeModuleParam);
      this.fragmentLifeMapProvider =
          DoubleCheck.provider(FragmentLifeMapFactory.create(lifeModuleParam));
      this.provideFragmentLifeListProvider = FragmentLifeFactory.create(lifeModuleParam);
      this.fragmentLifeCallbackProvider =
          DoubleCheck.provider(
              FragmentLifeCallbackFactory.create(
                  fragmentLifeMapProvider, provideFragmentLifeListProvider));
      // ActivityLifeCallback depends on fragmentLifeCallbackProvider, so the fragment callback
      // must be assigned first. Because that provider is cached, the fragment callback this one
      // receives is the same instance that fragmentLifeCallback() returns.
      this.activityLifeCallbackProvider =
          DoubleCheck.provider(
              ActivityLifeCallback_Factory.create(
                  activityLifeMapProvider,
                  provideActivityLifeListProvider,
                  fragmentLifeCallbackProvider));
    }

    /**
     * Like the other accessors below, this only calls get(); the first call builds the object and
     * any cached dependencies it still lacks, and later calls return what was stored.
     */
    @Override
    public ActivityLifeCallback activityLifeCallback() {
      return activityLifeCallbackProvider.get();
    }

    @Override
    public ActivityListManager activityListManager() {
      return getActivityListManagerProvider.get();
    }

    @Override
    public Application application() {
      return application;
    }

    @Override
    public BusConfig busConfig() {
      return getBusConfigProvider.get();
    }

    @Override
    public IBusManager busManager() {
      return busManagerProvider.get();
    }

    @Override
    public CacheConfig cacheConfig() {
      return getCacheConfigProvider.get();
    }

    @Override
    public CacheManager cacheManager() {
      return cacheManagerProvider.get();
    }

    @Override
    public CrashDiary crashDiary() {
      return getCrashDiaryProvider.get();
    }

    @Override
    public FragmentLifeCallback fragmentLifeCallback() {
      return fragmentLifeCallbackProvider.get();
    }

    @Override
    public HttpConfig httpConfig() {
      return httpConfigProvider.get();
    }

    @Override
    public HttpManager httpManager() {
      return httpManagerProvider.get();
    }

    @Override
    public ImageConfig imageConfig() {
      return getImageConfigProvider.get();
    }

    @Override
    public IImageManager imageManager() {
      return imageManagerProvider.get();
    }

    @Override
    public void inject(EasyDev easyDev) {
    }

    @Override
    public SimpleArrayMap<Object, ITableManger> mapTableManager() {
      return tableManagerMapProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
      // Does not use provideOkHttpClientProvider. The module's builder and client methods run
      // again on every okHttpClient() call, while the HttpConfig and progress interceptor passed
      // in are the component's single cached instances.
      return OkHttpClientFactory.proxyProvideOkHttpClient(
          networkModule, 
          application, 
          OkHttpBuilderFactory.proxyProvideOkHttpBuilder(networkModule), 
          httpConfigProvider.get(), 
          httpProgressInterceptorProvider.get());
    }

    @Override
    public OtherConfig otherConfig() {
      return getOtherConfigProvider.get();
    }

    @Override
    public PermissionManager permissionManager() {
      // Returns the cached PermissionManager.
      return getPermissionManagerProvider.get();
    }
  }
}
