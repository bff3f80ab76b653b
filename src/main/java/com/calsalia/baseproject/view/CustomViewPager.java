/*
 * Extends ViewPager so that paging by touch can be switched off and page changes animate with a
 * fixed timing. On construction a ScrollerInjector uses reflection to put a PageScroller in place
 * of the pager's internal scroller. setCurrentItem then uses that scroller's instant flag to
 * choose between a jump and its 700 ms decelerating scroll. The flag is state shared by the pager
 * and the scroller: it is set just before the parent's page change and cleared just after it.
 */
package com.calsalia.baseproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    /**
     * When false, both touch methods return false without calling the parent, so swipes neither
     * change the page nor are consumed.
     */
    private boolean scrollEnabled = true;
    private ScrollerInjector scrollerInjector;

    public CustomViewPager(Context context) {
        super(context);
        scrollerInjector = new ScrollerInjector(this);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollerInjector = new ScrollerInjector(this);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Routes the one-argument form through the overload below with animation on, so the jump
        // check still applies.
        setCurrentItem(item, true);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setCurrentItem(final int item, boolean smoothScroll) {
        PageScroller scroller = scrollerInjector.getScroller();
        // A move of more than one page jumps. From item 0 to item 3 the gap is 3, so the scroll
        // gets zero duration; from item 2 to item 3 the gap is 1, so it animates. The flag is
        // cleared afterwards so that later scrolls animate again.
        if (Math.abs(getCurrentItem() - item) > 1) {
            scroller.setInstant(true);
            super.setCurrentItem(item, smoothScroll);
            scroller.setInstant(false);
        } else {
            scroller.setInstant(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public static class PageScroller extends Scroller {
        private static final Interpolator DECELERATE_INTERPOLATOR = new  Interpolator() {

            @Override
            public float getInterpolation(float input) {
                // Fifth-power ease-out. Input 0 gives t = -1 and a result of 0; input 0.5 gives t
                // = -0.5 and 1 - 0.03125 = 0.96875; input 1 gives 1. Most of the distance is
                // therefore covered early.
                float t = input - 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };

        public boolean instant;

        public PageScroller(Context context) {
            this(context, DECELERATE_INTERPOLATOR);
        }

        public void setInstant(boolean instant) {
            this.instant = instant;
        }

        public PageScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            if (instant) {
                super.startScroll(startX, startY, dx, dy, 0);
            } else {
                super.startScroll(startX, startY, dx, dy, 700);
            }
        }
    }

    public static class ScrollerInjector {
        ViewPager viewPager;
        PageScroller scroller;

        public ScrollerInjector(ViewPager viewPager) {
            this.viewPager = viewPager;
            initScroller();
        }

        private void initScroller() {
            scroller = new PageScroller(viewPager.getContext());
            try {
                // Replace the ViewPager's internal scroller via reflection
                Field j = ViewPager.class.getDeclaredField("mScroller");
                j.setAccessible(true);
                j.set(viewPager, scroller);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        public PageScroller getScroller() {
            return scroller;
        }

        public void selectPage(int position) {
            selectPageAnimated(position, true);
        }

        /**
         * Makes the same jump-or-animate choice as CustomViewPager.setCurrentItem, for whichever
         * ViewPager this injector was built with.
         */
        public void selectPageAnimated(final int position, boolean smoothScroll) {
            if (Math.abs(viewPager.getCurrentItem() - position) > 1) {
                scroller.setInstant(true);
                viewPager.setCurrentItem(position, smoothScroll);
                scroller.setInstant(false);
            } else {
                scroller.setInstant(false);
                viewPager.setCurrentItem(position, smoothScroll);
            }
        }
    }
}
