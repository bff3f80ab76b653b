/*
 * Contract for an image loader. It is configured through init with a global ImageConfig, then
 * loads resources, URLs, files, assets and GIFs into an ImageView, optionally with per-call
 * ImageOptions. It can also clear its memory or disk cache and fetch a bitmap or a downloaded
 * file, either through an ImageListener callback or synchronously.
 */
package com.calsalia.easydev.image.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载
 */
public interface IImageManager {

    void init(Context context, ImageConfig config);

    void clearMemoryCache();

    void clearDiskCache();

    void loadRes(int resId, ImageView img);

    void loadRes(int resId, ImageView img, ImageOptions options);

    void loadNet(String url, ImageView img);

    void loadNet(Context context, String url, ImageView img);

    void loadNet(String url, ImageView img, ImageOptions options);

    void loadNet(Context context, String url, ImageView img, ImageOptions options);

    void preLoad(String url);

    void loadFile(File file, ImageView img);

    void loadFile(File file, ImageView img, ImageOptions options);

    void loadAsset(String path, ImageView img);

    void loadAsset(String path, ImageView img, ImageOptions options);

    /**
     * 不带占位图和错误图加载资源图片
     */
    void loadResNoHolder(int resId, ImageView img);

    void loadGifRes(int resId, ImageView img);

    /**
     * 下载图片保存到 file
     */
    void downLoadImage(Context context, String url, File file, ImageListener<File> listener);

    /**
     * The two getBitmap overloads differ only in their source, a local file or a url; both deliver
     * the result through the listener rather than returning it.
     */
    void getBitmap(Context context, File file, ImageListener<Bitmap> listener);

    void getBitmap(Context context, String url, ImageListener<Bitmap> listener);

    /**
     * 同步获取 Bitmap, 不能在主线程调用
     */
    Bitmap getBitmapSync(Context context, String url);
}
