/*
 * Adds nothing to ResourceImageSpan; its constructor only passes its arguments up.
 */
package com.calsalia.baseproject.view;

import android.content.Context;

/**
 * 富文本中音频等内容的占位图标（与文字垂直居中）
 */
public class HolderImageSpan extends ResourceImageSpan {

    public HolderImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
