/*
 * Extends the sliding tab strip so that outside code can follow its scroll position.
 * onScrollChanged first runs the parent's handling, then passes the new and old offsets to the
 * single listener set through setScrollChangeListener, if one is set.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calsalia.baseproject.view.tablayout.SlidingTabLayout;

public class CustomSlidingTabLayout extends SlidingTabLayout {
    private ScrollChangeListener scrollListener;
    private ScrollChangeListener defaultScrollListener;

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null){
            scrollListener.onScrollChanged(l,t,oldl,oldt);
        }
    }

    /**
     * Holds one listener only: a later call replaces the earlier one, and passing null stops the
     * forwarding.
     */
    public void setScrollChangeListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
