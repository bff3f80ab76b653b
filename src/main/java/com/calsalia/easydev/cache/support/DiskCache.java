package com.calsalia.easydev.cache.support;

import android.content.Context;

import java.io.File;

/**
 * 一个磁盘缓存目录, 带大小和文件个数上限; 由 CacheManager 按目录创建并复用。
 */
public class DiskCache {

    private final File mCacheDir;
    private final long mMaxSize;
    private final int mMaxCount;

    public DiskCache(Context context, File cacheDir, long maxSize, int maxCount) {
        this.mCacheDir = cacheDir;
        this.mMaxSize = maxSize;
        this.mMaxCount = maxCount;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
