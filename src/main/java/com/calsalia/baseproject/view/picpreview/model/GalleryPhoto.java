/*
 * Immutable holder for the url of one photo shown in the gallery.
 */
package com.calsalia.baseproject.view.picpreview.model;

/**
 * 图片浏览中的一张图片
 */
public class GalleryPhoto {

    private final String url;

    public GalleryPhoto(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
