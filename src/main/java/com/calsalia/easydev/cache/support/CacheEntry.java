/*
 * Wraps one SharedPreferences object and reads and writes only string values.
 */
package com.calsalia.easydev.cache.support;

import android.content.SharedPreferences;

/**
 * 一个 SharedPreferences 缓存, 由 CacheManager 按名称和模式创建并复用。
 */
public class CacheEntry {

    private final SharedPreferences mSharedPreferences;

    public CacheEntry(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    public void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after put already sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }
}
