/*
 * An ExpandableListView that asks for enough height to show every row at once, so a scrolling
 * parent can hold it.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NoScrollExpandListView extends ExpandableListView {
    public NoScrollExpandListView(Context context) {
        super(context);
    }

    public NoScrollExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE / 4 is roughly the largest
        // size that fits. With AT_MOST, the list measures its children to their full height
        // instead of the parent's limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
