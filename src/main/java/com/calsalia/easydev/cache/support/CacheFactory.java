/*
 * Thread-safe in-memory map from string keys to objects; get returns null for an absent key, and
 * put replaces any earlier value.
 */
package com.calsalia.easydev.cache.support;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存: 以字符串为键保存对象, 进程内有效。
 */
public class CacheFactory {

    private final Map<String, Object> mCache = new HashMap<>();

    public synchronized Object get(String key) {
        return mCache.get(key);
    }

    public synchronized void put(String key, Object value) {
        mCache.put(key, value);
    }
}
