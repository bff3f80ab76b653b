/*
 * Turns a drawable resource into a TagImageSpan that has no tag text.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源图片的文字内嵌图标，与所在行文字垂直居中
 */
public class ResourceImageSpan extends TagImageSpan {

    public ResourceImageSpan(Context context, int resourceId) {
        super(boundedDrawable(context, resourceId));
    }

    /**
     * A static helper lets the bounds be set before the super constructor runs, because
     * TagImageSpan reads those bounds for the span's width and vertical placement.
     */
    private static Drawable boundedDrawable(Context context, int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
