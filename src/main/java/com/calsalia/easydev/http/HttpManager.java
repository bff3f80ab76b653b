/*
 * Central entry point for network calls. getService creates and caches Retrofit service proxies,
 * building Retrofit lazily from HttpConfig. commonFilterRequest and downloadRequest run Rx
 * requests on the io scheduler, deliver results on the main thread, and add their disposables to
 * one CompositeDisposable, which cancelAll clears. deletePastDueDBCache purges the database cache
 * using HttpConfig's offline cache time.
 */
package com.calsalia.easydev.http;

import android.content.Context;

import com.calsalia.easydev.cache.support.CacheFactory;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.dbcache.HttpCacheDao;
import com.calsalia.easydev.http.support.interceptor.HttpProgressInterceptor;
import com.calsalia.easydev.http.support.observer.CommonFilterObserver;
import com.calsalia.easydev.http.support.observer.DownloadObserver;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.observer.ResponeCodeException;
import com.calsalia.easydev.http.support.throwable.ThrowableHandler;
import com.calsalia.easydev.other.LogUtil;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Retrofit;

/**
 * 网络请求管理: 创建接口服务, 发起请求并按返回的 code 分发结果, 下载文件, 取消请求, 清理过期的数据库缓存。
 */
@Singleton
public class HttpManager {

    private static final String TAG = "HttpManager";
    /**
     * 没有配置无网缓存有效期时, 数据库缓存保留 7 天(秒)
     */
    private static final long DEFAULT_DB_CACHE_TIME = 60 * 60 * 24 * 7;

    private final HttpProgressInterceptor mProgressInterceptor;
    /**
     * 第一次创建服务时才按当时的 HttpConfig 构建 Retrofit
     */
    private final Lazy<Retrofit> mRetrofit;
    /**
     * 已创建的服务, 以接口类名为键
     */
    private final CacheFactory mServiceCache;
    private final HttpConfig mHttpConfig;
    /**
     * Shared by every request started here, so cancelAll stops all of them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public HttpManager(HttpProgressInterceptor progressInterceptor, Lazy<Retrofit> retrofit,
                       CacheFactory cacheFactory, HttpConfig httpConfig) {
        this.mProgressInterceptor = progressInterceptor;
        this.mRetrofit = retrofit;
        this.mServiceCache = cacheFactory;
        this.mHttpConfig = httpConfig;
    }

    public <T> T getService(Class<T> service) {
        Object cached = mServiceCache.get(service.getName());
        if (cached == null) {
            // The first mRetrofit.get() builds Retrofit, so HttpConfig must be set before the
            // first getService call.
            cached = mRetrofit.get().create(service);
            mServiceCache.put(service.getName(), cached);
        }
        // cast checks that the cached proxy has the requested interface type.
        return service.cast(cached);
    }

    /**
     * 发起请求: code 为 "Y" 时回调 onSucceed, 其他 code 回调 onFailed, 网络或解析错误回调 onError。
     * 请求在 io 线程执行, 回调在主线程。
     *
     * @param transformer 生命周期绑定(RxLifecycle), 可为 null
     */
    public <T> void commonFilterRequest(Observable<BaseResponse<T>> observable,
                                        ObservableTransformer<BaseResponse<T>, BaseResponse<T>> transformer,
                                        NetRequestCallback<BaseResponse<T>> callback) {
        // map sits before subscribeOn, so the code check runs on the io thread, and observeOn
        // moves every callback to the main thread. doOnSubscribe registers the disposable so
        // cancelAll can reach it.
        Observable<BaseResponse<T>> request = observable
                .map(response -> {
                    // A null code also fails this check, so a response without a code is treated
                    // as a failure. The exception ends the stream, and CommonFilterObserver
                    // reports it from there.
                    if (!"Y".equals(response.getCode())) {
                        throw new ResponeCodeException(response.getCode(), response.getMsg());
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add);
        // When given, the transformer wraps the already scheduled stream, for example to end it
        // with a page's lifecycle.
        if (transformer != null) {
            request = request.compose(transformer);
        }
        request.subscribe(new CommonFilterObserver<>(callback));
    }

    /**
     * 下载文件: 进度回调到 observer.onProgress, 写完回调 onResult, 请求失败回调 onError。
     *
     * @param transformer 生命周期绑定(RxLifecycle), 可为 null
     */
    public void downloadRequest(final File file, Observable<ResponseBody> observable,
                                final DownloadObserver observer,
                                ObservableTransformer<ResponseBody, ResponseBody> transformer) {
        // Registered before subscribing, so HttpProgressInterceptor finds the listener when the
        // response arrives. The interceptor keeps only a weak reference, so the caller must hold
        // the observer.
        mProgressInterceptor.addResponseListener(observer.getDownloadUrl(), observer);
        if (transformer != null) {
            observable = observable.compose(transformer);
        }
        // writeFile runs on the io thread because it sits after subscribeOn and before observeOn.
        // file.length() in the error callback reports how many bytes are already on disk.
        mDisposables.add(observable
                .subscribeOn(Schedulers.io())
                .map(body -> writeFile(body, file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOk -> observer.onResult(isOk, file.getAbsolutePath()),
                        e -> observer.onError(file.length(), ThrowableHandler.handleThrowable(e))));
    }

    /**
     * Streams the body straight to the file, so large downloads are never held in memory. Reading
     * the body is what drives the progress callbacks.
     */
    private boolean writeFile(ResponseBody body, File file) {
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            return true;
        } catch (IOException e) {
            LogUtil.i(TAG, "download write failed", e);
            // A write failure returns false, so it arrives as onResult(false, path) rather than
            // onError.
            return false;
        } finally {
            // Closes the body in every case, which releases the underlying connection.
            body.close();
        }
    }

    /**
     * 取消所有进行中的请求, 之后不会再有回调
     */
    public void cancelAll() {
        // clear() disposes every tracked request but leaves the composite usable, so later
        // requests can still be added.
        mDisposables.clear();
    }

    /**
     * 删除数据库中过期(超过无网缓存有效期)的缓存
     *
     * @return 删除的条数
     */
    public int deletePastDueDBCache(Context context) {
        // Example: cacheTimeWithoutNet 3600 gives a cutoff of now minus 3,600,000 ms. A value of 0
        // falls back to 604,800 seconds, which is 7 days.
        long cacheTime = mHttpConfig.getCacheTimeWithoutNet() > 0 ? mHttpConfig.getCacheTimeWithoutNet() : DEFAULT_DB_CACHE_TIME;
        return HttpCacheDao.getInstance(context).deleteOneByTime(System.currentTimeMillis() - cacheTime * 1000);
    }
}
