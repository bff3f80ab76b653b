/*
 * Global image loading settings read through getters: cross-fade, placeholder and error resources,
 * a random-color fallback holder, disk and memory cache size and location, and whether network
 * loading is swapped for OkHttp. Only the random-color flag has a setter here; every other field
 * keeps its Java default of false or zero.
 */
package com.calsalia.easydev.image.support;

import java.io.File;

/**
 * 图片加载的全局配置; 缓存相关的设置在 Glide 第一次初始化时读取。
 */
public class ImageConfig {

    //渐显动画
    private boolean isCrossFade;
    //占位图、错误图的资源 id, 0 表示不设置
    private int placeholder;
    private int error;
    //没有设置占位图、错误图时用随机色块代替
    private boolean isRandomColorHolder;
    //磁盘缓存目录, 为 null 时用 Glide 默认目录(或外部缓存目录)
    private File cacheDir;
    /**
     * Sizes are stored without range checks. The disk size is an int, while the memory and bitmap
     * pool sizes are longs.
     */
    private int diskCacheSize;
    private boolean isUseExternalCache;
    private long memoryCacheSize;
    private long bitmapPoolSize;
    //用 OkHttp 替换 Glide 默认的网络加载
    private boolean isReplaceUrlLoader;

    /**
     * 开启默认的占位: 没有设置占位图、错误图时显示随机色块
     */
    public void setDefaultEnabled(boolean enabled) {
        this.isRandomColorHolder = enabled;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public boolean isRandomColorHolder() {
        return isRandomColorHolder;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public int getDiskCacheSize() {
        return diskCacheSize;
    }

    public boolean isUseExternalCache() {
        return isUseExternalCache;
    }

    public long getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public long getBitmapPoolSize() {
        return bitmapPoolSize;
    }

    public boolean isReplaceUrlLoader() {
        return isReplaceUrlLoader;
    }
}
