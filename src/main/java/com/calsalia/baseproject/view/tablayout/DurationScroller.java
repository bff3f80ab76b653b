package com.calsalia.baseproject.view.tablayout;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller whose scrolls always last the set duration, whatever the caller passes; 2000 ms unless
 * changed.
 */
public class DurationScroller extends Scroller{

    private int duration = 2000; // 默认时间250加大页面切换的时间

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Use the configured duration instead of the default one
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 忽略传入的时长,使用设定的固定时长
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy,this.duration);
    }

    /**
     * Puts this scroller into the pager's private field "mScroller" by reflection; on any failure the
     * trace is printed and the pager keeps its own scroller.
     */
    public void attachToViewPager(ViewPager viewPager) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
