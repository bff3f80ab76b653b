/*
 * Glide bitmap transformation that circle-crops an image. A positive width or height given to the
 * constructor fixes that dimension; otherwise the target size Glide passes in is used. equals,
 * hashCode and the disk cache key all come from the same width and height, so instances with equal
 * sizes share cached results.
 */
package com.calsalia.easydev.image.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆形裁剪: 给了宽高时按该尺寸裁剪, 否则按目标控件的尺寸。
 */
public class CropTransformation extends BitmapTransformation {

    private static final String ID = "com.calsalia.easydev.image.support.CropTransformation.";

    private final int width;
    private final int height;

    public CropTransformation() {
        this(0, 0);
    }

    public CropTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each axis falls back on its own. For example, new CropTransformation(200, 0) applied to
        // a 100x80 target crops to 200x80.
        int w = width > 0 ? width : outWidth;
        int h = height > 0 ? height : outHeight;
        return TransformationUtils.circleCrop(pool, toTransform, w, h);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropTransformation && ((CropTransformation) o).width == width && ((CropTransformation) o).height == height;
    }

    @Override
    public int hashCode() {
        // Different sizes can give the same hash, for example 1x0 and 0x1000; equals still tells
        // them apart.
        return ID.hashCode() + width * 1000 + height;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the size, for example ending in 0x0 for the no-argument
        // constructor. Cached files therefore differ whenever the size differs.
        messageDigest.update((ID + width + "x" + height).getBytes(Charset.forName("UTF-8")));
    }
}
