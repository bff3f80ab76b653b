/*
 * Options for a single load, read through getters. Setters exist only for circle, round, cache and
 * placeholder. Everything else keeps its default: zero for error, radius, blur, width and height,
 * false for the other booleans, and true for isShowPlaceholder.
 */
package com.calsalia.easydev.image.support;

/**
 * 单次图片加载的选项
 */
public class ImageOptions {

    //圆形(按 width、height 裁剪, 未设置时按控件大小)
    private boolean isCircle;
    //再做一次圆形裁剪
    private boolean isCircleCrop;
    //使用缓存(Glide 默认即缓存)
    private boolean isCache;
    private int placeholder;
    /**
     * This field starts as true and has no setter, so isShowPlaceholder reports true on every
     * instance.
     */
    private boolean isShowPlaceholder = true;
    private int error;
    private boolean isCrossFade;
    private int radius;
    private int blur;
    private int width;
    private int height;
    private boolean isHighPriority;

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    /**
     * 圆形头像
     */
    public void setRound(boolean round) {
        // setRound writes isCircleCrop, not isCircle, so read the value back through isCircleCrop.
        isCircleCrop = round;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isCircleCrop() {
        return isCircleCrop;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public boolean isShowPlaceholder() {
        return isShowPlaceholder;
    }

    public int getError() {
        return error;
    }

    public boolean isCrossFade() {
        return isCrossFade;
    }

    public int getRadius() {
        return radius;
    }

    public int getBlur() {
        return blur;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isHighPriority() {
        return isHighPriority;
    }
}
