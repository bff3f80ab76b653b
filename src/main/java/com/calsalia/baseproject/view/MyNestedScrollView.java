/*
 * A NestedScrollView that reports each scroll offset change to one optional callback.
 * onScrollChanged lets the base class handle the change first, then passes the callback the new
 * and old horizontal and vertical offsets. The shorter constructors chain down to the
 * three-argument one.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(@NonNull Context context) {
        this(context,null);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No listener is registered until setOnScrollChanged is called, so scrolling before then
        // only runs the base behaviour.
        if(scrollListener != null){
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setOnScrollChanged(OnScrollChanged scrollListener) {
        this.scrollListener = scrollListener;
    }

    private OnScrollChanged scrollListener;

    public interface OnScrollChanged{
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
