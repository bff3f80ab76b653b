/*
 * LinearLayout that raises itself 4dp so the platform draws a shadow around its background.
 */
package com.calsalia.baseproject.view.shaowcardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带阴影的 LinearLayout（卡片效果），阴影随自身背景的轮廓
 */
public class LlCardView extends LinearLayout {

    public LlCardView(Context context) {
        this(context, null);
    }

    public LlCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LlCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp in pixels, e.g. 12px at density 3; set after super, so it replaces any elevation
        // given in XML.
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
