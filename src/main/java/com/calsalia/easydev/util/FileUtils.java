/*
 * Static helpers for reading and writing whole text files, choosing cache directories, creating
 * subdirectories and copying files. Text is read in a charset the caller chooses but is always
 * written as UTF-8.
 */
package com.calsalia.easydev.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * 文件读写和缓存目录
 */
public class FileUtils {

    public static String readText(File file, String charsetName) throws IOException {
        // Reads the whole file into memory. An unknown charset name throws an unchecked exception
        // rather than IOException.
        return new String(Files.readAllBytes(file.toPath()), Charset.forName(charsetName));
    }

    /**
     * 写入文本, append 为 true 时追加到文件末尾
     */
    public static void writeText(File file, String text, boolean append) throws IOException {
        // try-with-resources closes the stream even when write fails. With append set to false, an
        // existing file is truncated first.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(Charset.forName("UTF-8")));
        }
    }

    /**
     * 应用私有缓存目录
     */
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * 缓存根目录: 外部存储可用时用外部缓存目录, 否则用私有缓存目录
     */
    public static File getCacheRoot(Context context) {
        // The external cache directory is used only when storage is mounted and the directory is
        // not null; otherwise the internal cache directory is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }

    /**
     * parent 下名为 name 的子目录, 不存在时创建
     */
    public static File resolveChild(File parent, String name) {
        File child = new File(parent, name);
        if (!child.exists()) {
            // mkdirs also creates any missing parent directories. The same File is returned
            // whether or not creation succeeded.
            child.mkdirs();
        }
        return child;
    }

    /**
     * 复制文件, 成功返回 true
     */
    public static boolean copyFile(File source, File target) {
        // The target is overwritten. Any IOException, including a missing source, returns false,
        // and a failure partway through leaves whatever was already written.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
