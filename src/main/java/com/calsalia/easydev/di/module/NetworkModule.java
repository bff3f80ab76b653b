/*
 * Wires shared registries and the HTTP stack. Maps and managers for disk caches, table managers,
 * cache entries, images, the bus and the cache factory are singletons. The OkHttp and Retrofit
 * providers are unscoped: HttpConfig drives how each client is assembled, and the client is
 * plugged into a Retrofit using Gson conversion and RxJava2 call adapters, so every injected
 * Retrofit gets its own client from a fresh builder.
 */
package com.calsalia.easydev.di.module;

import android.app.Application;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.calsalia.easydev.bus.BusManagerImpl;
import com.calsalia.easydev.bus.support.IBusManager;
import com.calsalia.easydev.cache.support.CacheEntry;
import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.cache.support.DiskCache;
import com.calsalia.easydev.db.support.ITableManger;
import com.calsalia.easydev.http.HttpConfig;
import com.calsalia.easydev.http.support.body.ProgressListener;
import com.calsalia.easydev.http.support.interceptor.HttpBaseUrlInterceptor;
import com.calsalia.easydev.http.support.interceptor.HttpCacheInterceptor;
import com.calsalia.easydev.http.support.interceptor.HttpDBCacheInterceptor;
import com.calsalia.easydev.http.support.interceptor.HttpHeaderInterceptor;
import com.calsalia.easydev.http.support.interceptor.HttpLoggingInterceptor;
import com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor;
import com.calsalia.easydev.image.GlideManager;
import com.calsalia.easydev.image.support.IImageManager;
import com.calsalia.easydev.util.FileUtils;
import com.calsalia.easydev.util.MapUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {
    @Provides
    @Singleton
    IBusManager provideBusManager(BusManagerImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    SimpleArrayMap<String, DiskCache> provideDiskCacheMap() {
        return new SimpleArrayMap<>();
    }

    @Provides
    @Singleton
    IImageManager provideImageManager() {
        return new GlideManager();
    }

    /**
     * Unscoped, unlike the other maps here, so each injection point receives its own empty
     * listener map.
     */
    @Provides
    SimpleArrayMap<String, List<WeakReference<ProgressListener>>> provideProgressListenerMap() {
        return new SimpleArrayMap<>();
    }

    @Provides
    @Singleton
    SimpleArrayMap<Object, ITableManger> provideTableManagerMap() {
        return new SimpleArrayMap<>();
    }

    @Provides
    @Singleton
    CacheFactory provideCacheSupport() {
        return new CacheFactory();
    }


    /**
     * Unscoped, so the settings and interceptors added in provideOkHttpClient land on a builder
     * that no other client shares.
     */
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    OkHttpClient provideOkHttpClient(Application application, OkHttpClient.Builder builder, HttpConfig config, HttpProgressInterceptor interceptor) {
        //基础设置
        if (config.getConnectTimeout() > 0) {
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS);
        }
        // The read timeout is fixed at 300 seconds whatever the config says.
        builder.readTimeout(300L, TimeUnit.SECONDS);
        // Connections go direct and ignore any system proxy selector.
        builder.proxy(Proxy.NO_PROXY);
        // Application interceptors run in the order they are added, so this one sees each request
        // before the logging, caching and header interceptors.
        builder.addInterceptor(new HttpBaseUrlInterceptor());
        //log
        if (config.isUseLog()) {
            HttpLoggingInterceptor loggingInterceptor=new  HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        //缓存
        if (config.isUseCache()) {
            // The database-backed interceptor and the OkHttp disk cache are alternatives; only one
            // of them is installed.
            if (config.isIsUseDBCache()) {
                builder.addInterceptor(new HttpDBCacheInterceptor(application,
                    config.getCacheTimeWithNet(),
                    config.getCacheTimeWithoutNet()));
            } else {
                HttpCacheInterceptor cacheInterceptor=new HttpCacheInterceptor(application,
                    config.getCacheTimeWithNet(),
                    config.getCacheTimeWithoutNet());
                File cacheFolder = config.getCacheFolder();
                // A null folder, or a path that is not an existing directory, falls back to a
                // retrofit_http_cache child of the app cache root.
                if (cacheFolder == null || !cacheFolder.isDirectory()) {
                    cacheFolder = FileUtils.resolveChild(FileUtils.getCacheRoot(application), "retrofit_http_cache");
                }
                // The size is in bytes; zero or a negative value falls back to 20971520, which is
                // 20 × 1024 × 1024, or 20 MiB.
                Cache cache=new Cache(cacheFolder, config.getCacheSize() > 0 ? config.getCacheSize() : 20971520L);
                builder.addInterceptor(cacheInterceptor);
                builder.cache(cache);
            }
        }
        //header
        if (!MapUtils.isEmpty(config.getMapHeader())) {
            HttpHeaderInterceptor headerInterceptor=new HttpHeaderInterceptor(config.getMapHeader());
            builder.addInterceptor(headerInterceptor);
        }
        // As a network interceptor, the progress interceptor runs after all application
        // interceptors and only for calls that reach the network, not for responses that OkHttp
        // serves from its cache.
        builder.addNetworkInterceptor(interceptor);
        return builder.build();
    }

    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, HttpConfig config) {
        // An empty base URL keeps the builder's own value, and Retrofit's build() throws if none
        // was ever set.
        if (!TextUtils.isEmpty(config.getBaseUrl())) {
            builder.baseUrl(config.getBaseUrl());
        }
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        return builder.build();
    }

    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }



    @Provides
    @Singleton
    SimpleArrayMap<String, CacheEntry> provideCacheSupportMap() {
        return new SimpleArrayMap<>();
    }
}
