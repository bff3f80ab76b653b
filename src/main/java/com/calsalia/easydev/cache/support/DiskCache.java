/*
 * Keeps one file per key in a single directory and enforces both a total byte limit and a
 * file-count limit. put writes the file, then trim deletes the least recently modified other files
 * until both limits hold. getAsString reads a key's file back as UTF-8.
 */
package com.calsalia.easydev.cache.support;

import android.content.Context;

import com.calsalia.easydev.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 一个磁盘缓存目录, 带大小和文件个数上限; 由 CacheManager 按目录创建并复用。
 * 每个 key 一个文件; 超出上限时先删最久未写的文件。
 */
public class DiskCache {

    private final File mCacheDir;
    private final long mMaxSize;
    private final int mMaxCount;

    public DiskCache(Context context, File cacheDir, long maxSize, int maxCount) {
        this.mCacheDir = cacheDir;
        this.mMaxSize = maxSize;
        this.mMaxCount = maxCount;
        // The directory is created up front so the first put can write into it.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public synchronized void put(String key, String value) throws IOException {
        File file = fileOf(key);
        FileUtils.writeText(file, value, false);
        trim(file);
    }

    /**
     * 没有这个 key 时返回 null
     */
    public synchronized String getAsString(String key) throws IOException {
        File file = fileOf(key);
        return file.exists() ? FileUtils.readText(file, "UTF-8") : null;
    }

    private File fileOf(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    // 删到不超上限为止, 刚写的文件留下
    private void trim(File newest) {
        // Each pass re-lists the directory and re-sums sizes, because the previous pass deleted a
        // file.
        while (true) {
            File[] files = mCacheDir.listFiles();
            long size = 0;
            File oldest = null;
            for (File file : files) {
                size += file.length();
                // The file just written is never picked as oldest, so it survives even when it
                // alone exceeds mMaxSize.
                if (!file.equals(newest) && (oldest == null || file.lastModified() < oldest.lastModified())) {
                    oldest = file;
                }
            }
            // Example: with mMaxCount 2 and three files within the size limit, one pass deletes
            // the oldest, and the next pass sees two files and returns. When only the newest file
            // is left, oldest is null and the loop also stops.
            if (oldest == null || (files.length <= mMaxCount && size <= mMaxSize)) {
                return;
            }
            oldest.delete();
        }
    }
}
