/*
 * RelativeLayout raised 4dp for a shadow. setCornerRadius swaps in a rounded-rectangle outline
 * that shapes both the shadow and the clipping of the children.
 */
package com.calsalia.baseproject.view.shaowcardview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 带阴影的 RelativeLayout（卡片效果）；setCornerRadius 后内容按圆角裁剪
 */
public class RlCardView extends RelativeLayout {

    /**
     * Read by the outline provider each time the outline is computed.
     */
    private float cornerRadius;

    public RlCardView(Context context) {
        this(context, null);
    }

    public RlCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RlCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * 圆角半径（px）
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current size, so the rounded rect follows layout changes once
                // the outline is recomputed.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without this the outline shapes only the shadow; children would still draw past the
        // rounded corners.
        setClipToOutline(true);
    }
}
