/*
 * Holds the disk cache settings: a base directory plus count and size limits. Each setter returns
 * this, so calls can be chained.
 */
package com.calsalia.easydev.cache;

import java.io.File;

/***
 * 缓存配置类
 */
public class CacheConfig {
    private File directory;
    /**
     * CacheManager treats a zero or negative value here, including the int default of 0 when never
     * set, as no limit and uses Integer.MAX_VALUE.
     */
    private int maxCount;
    /**
     * Stored as an int, but CacheManager widens it to a long limit and falls back to
     * Long.MAX_VALUE when it is not positive.
     */
    private int maxSize;

    public File getDirectory() {
        return directory;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public CacheConfig setDirectory(File directory) {
        this.directory = directory;
        return this;
    }

    public CacheConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public CacheConfig setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
