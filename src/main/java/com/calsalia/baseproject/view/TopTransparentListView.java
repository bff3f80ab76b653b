/*
 * A ListView whose bottom fading edge always has zero strength, so when fading edges are enabled
 * only the top, left and right edges can fade.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopTransparentListView extends ListView {
    public TopTransparentListView(@NonNull Context context) {
        super(context);
    }

    public TopTransparentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopTransparentListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return super.getLeftFadingEdgeStrength();
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // A constant 0 turns off the bottom fade at every scroll position; the other three
        // overrides just defer to ListView.
        return 0;
    }
}
