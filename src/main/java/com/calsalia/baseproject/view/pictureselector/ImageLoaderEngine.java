/*
 * Implements the picture selector's image loading on Glide. Each callback forwards one load
 * request for a URL into an ImageView, and pause/resume act on the Glide request manager of the
 * given context. Instances come only from create(), which hands out one shared engine.
 */
package com.calsalia.baseproject.view.pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器的图片加载引擎(Glide)
 */
public class ImageLoaderEngine implements ImageEngine {

    /**
     * Set on the first create() call and returned by every later one.
     */
    private static ImageLoaderEngine instance;

    private ImageLoaderEngine() {
    }

    public static ImageLoaderEngine create() {
        if (instance == null) {
            instance = new ImageLoaderEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight become Glide's requested size, so a large picture is decoded at
        // that size instead of full resolution.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // asBitmap decodes even an animated image as one still bitmap; 180 by 180 pixels with
        // centerCrop fills the cover square.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    /**
     * 列表中的缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
