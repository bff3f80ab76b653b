/*
 * Wraps the process-wide default MMKV store in a lazily created singleton. All its typed get, put,
 * remove and clear calls go through that one kv instance.
 */
package com.calsalia.baseproject.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class PreferenceStore {

    private static PreferenceStore instance;
    private MMKV kv;

    private PreferenceStore() {
        this.kv = MMKV.defaultMMKV();
    }

    /**
     * The method is synchronized on the class, so concurrent first calls create only one instance.
     * MMKV must already be initialized when this first runs, because the constructor calls
     * defaultMMKV.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public void clear() {
        if (kv != null) {
            kv.clear();
        }
    }

    public boolean getBoolean(String key) {
        if (kv != null) {
            return kv.decodeBool(key);
        }
        return false;
    }

    public int getInt(String key) {
        if (kv != null) {
            return kv.decodeInt(key);
        }
        return 0;
    }

    public long getLong(String key) {
        if (kv != null) {
            return kv.decodeLong(key);
        }
        return 0L;
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        if (kv != null) {
            return kv.decodeParcelable(key, tClass);
        }
        return null;
    }

    /**
     * The empty-string fallback applies only when kv is null. With a live store, decodeString
     * returns null for a missing key, so callers must handle both null and empty.
     */
    public String getString(String key) {
        if (kv != null) {
            return kv.decodeString(key);
        }
        return "";
    }

    public void remove(String key) {
        // Null or empty keys are ignored rather than passed to MMKV.
        if (kv != null && !TextUtils.isEmpty(key)) {
            kv.remove(key);
        }
    }


    public void putBoolean(String key, boolean newValue) {
        if (kv != null) {
            kv.encode(key, newValue);
        }
    }

    public void putInt(String key, int newValue) {
        if (kv != null) {
            kv.encode(key, newValue);
        }
    }

    public void putLong(String key, long newValue) {
        if (kv != null) {
            kv.encode(key, newValue);
        }
    }

    public void putParcelable(String key, Parcelable newValue) {
        if (kv != null) {
            kv.encode(key, newValue);
        }
    }

    public void putString(String key, String newValue) {
        if (kv != null) {
            kv.encode(key, newValue);
        }
    }
}
