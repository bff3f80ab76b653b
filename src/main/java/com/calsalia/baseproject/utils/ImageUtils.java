/*
 * Decodes image files into Bitmaps, rescales them and writes them out as JPEG, with no shared
 * state between calls.
 */
package com.calsalia.baseproject.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、缩放与保存
 */
public class ImageUtils {

    /**
     * 解码图片文件；路径为空或无法解码时返回 null
     */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 缩放到指定宽高；bitmap 为 null 时返回 null
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Passing true turns on bilinear filtering so the scaled image is smoother.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 以指定质量保存为 JPEG，成功返回 true
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        // try-with-resources closes the stream on every path, including when compress fails or
        // writing throws IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality is the JPEG quality from 0 to 100, and the result is compress's own success
            // flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
