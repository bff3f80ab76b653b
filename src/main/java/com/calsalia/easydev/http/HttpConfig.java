/*
 * Mutable singleton holding the network settings. Every setter returns this, so calls chain, for
 * example setBaseUrl(url).setConnectTimeout(10).setUseLog(true). Unset fields keep Java defaults
 * (0, false, null). HttpManager reads cacheTimeWithoutNet when it purges the database cache.
 */
package com.calsalia.easydev.http;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 网络请求配置: 基础地址、超时、日志、缓存(OkHttp 磁盘缓存或数据库缓存)、公共请求头。
 * 须在第一次请求之前设置好。
 */
@Singleton
public class HttpConfig {

    /**
     * The Dagger Lazy fields are filled by field injection, but each builder is only created on
     * its first get().
     */
    @Inject
    Lazy<OkHttpClient.Builder> mOkHttpClientBuilder;
    @Inject
    Lazy<Retrofit.Builder> mRetrofitBuilder;

    private String baseUrl;
    //连接超时(秒), 0 及以下不设置
    private int connectTimeout;
    private boolean isUseLog;
    /**
     * isUseDBCache, cacheTimeWithNet and cacheTimeWithoutNet only apply when this is true.
     */
    private boolean isUseCache;
    //使用缓存时: true 数据库缓存, false OkHttp 磁盘缓存
    private boolean isUseDBCache;
    //有网时缓存有效期(秒)
    private long cacheTimeWithNet;
    //无网时缓存有效期(秒)
    private long cacheTimeWithoutNet;
    /**
     * Directory and byte limit used when isUseCache is on and isUseDBCache is off.
     */
    private File cacheFolder;
    private long cacheSize;
    /**
     * Headers added to every request.
     */
    private Map<String, String> mapHeader;

    @Inject
    public HttpConfig() {
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HttpConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public boolean isUseLog() {
        return isUseLog;
    }

    public HttpConfig setUseLog(boolean useLog) {
        isUseLog = useLog;
        return this;
    }

    public boolean isUseCache() {
        return isUseCache;
    }

    public HttpConfig setUseCache(boolean useCache) {
        isUseCache = useCache;
        return this;
    }

    public boolean isIsUseDBCache() {
        return isUseDBCache;
    }

    public HttpConfig setIsUseDBCache(boolean isUseDBCache) {
        this.isUseDBCache = isUseDBCache;
        return this;
    }

    public long getCacheTimeWithNet() {
        return cacheTimeWithNet;
    }

    public HttpConfig setCacheTimeWithNet(long cacheTimeWithNet) {
        this.cacheTimeWithNet = cacheTimeWithNet;
        return this;
    }

    /**
     * A value of 0 or less makes HttpManager.deletePastDueDBCache fall back to its 7-day default.
     */
    public long getCacheTimeWithoutNet() {
        return cacheTimeWithoutNet;
    }

    public HttpConfig setCacheTimeWithoutNet(long cacheTimeWithoutNet) {
        this.cacheTimeWithoutNet = cacheTimeWithoutNet;
        return this;
    }

    public File getCacheFolder() {
        return cacheFolder;
    }

    public HttpConfig setCacheFolder(File cacheFolder) {
        this.cacheFolder = cacheFolder;
        return this;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public HttpConfig setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public Map<String, String> getMapHeader() {
        return mapHeader;
    }

    public HttpConfig setMapHeader(Map<String, String> mapHeader) {
        // Stores the caller's map itself, so later changes to that map show through here.
        this.mapHeader = mapHeader;
        return this;
    }
}
