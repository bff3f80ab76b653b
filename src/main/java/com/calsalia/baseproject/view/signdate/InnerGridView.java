/*
 * A GridView that measures at its full content height, so every row shows when it sits inside a
 * scrolling parent.
 */
package com.calsalia.baseproject.view.signdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * function: 内部GridView(在滑动item额显示所有)
 */

public class InnerGridView extends GridView {

    public InnerGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        //高度取最大值，使所有item全部展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
