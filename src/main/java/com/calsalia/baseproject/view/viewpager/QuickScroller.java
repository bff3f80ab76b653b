/*
 * Scroller that can switch to a short fixed duration for page changes. It eases with a quintic
 * ease-out curve by default, and while fastMode is set every scroll it starts lasts 180 ms instead
 * of the duration asked for.
 */
package com.calsalia.baseproject.view.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class QuickScroller extends Scroller {
    public QuickScroller(Context context) {
        this(context,QUINT_OUT_INTERPOLATOR);
    }

    public QuickScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    //快速模式状态位
    public boolean fastMode;

    public void setFastMode(boolean b){
        fastMode= b;
    }

    /**
     * Computes 1 + (t - 1)^5; for t = 0.5 that is 1 - 0.03125 = 0.96875, so most of the distance
     * is covered early.
     */
    private static final Interpolator QUINT_OUT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            return 1 + ((--input) * input * input * input * input);
        }
    };
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The flag is read only when a scroll starts, so changing it later has no effect on a
        // scroll already running.
        if(fastMode){
            duration =180;
            super.startScroll(startX, startY, dx, dy, duration);
        }else{
            super.startScroll(startX, startY, dx, dy, duration);

        }
    }
}
