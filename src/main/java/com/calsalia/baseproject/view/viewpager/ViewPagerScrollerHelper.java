/*
 * Places a QuickScroller inside a ViewPager and changes pages with it, using fast mode for long
 * jumps. The scroller is created and put into the pager once, in the constructor; later page
 * changes read the same scroller to toggle fast mode around each call to the pager. If the swap
 * fails, the helper still hands out its scroller, but the pager keeps scrolling with its own.
 */
package com.calsalia.baseproject.view.viewpager;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScrollerHelper {
        ViewPager viewPager;
    /**
     * Created in initScroller and kept even when it could not be placed in the pager.
     */
    QuickScroller scroller;

        public ViewPagerScrollerHelper(ViewPager viewPager ) {
            this.viewPager = viewPager;
            initScroller();
        }

        /**
         * Swaps the pager's private field "mScroller" for the new scroller; if this fails the trace is
         * printed and fast mode has no effect on the pager.
         */
        private void initScroller() {
            // Uses the one-argument constructor, so the quintic ease-out interpolator applies.
            scroller = new QuickScroller(viewPager.getContext());
            try {
                Field sScroller = ViewPager.class.getDeclaredField("mScroller");
                sScroller.setAccessible(true);
                sScroller.set(viewPager, scroller);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


        public QuickScroller getScroller() {
            return scroller;
        }
       //默认平滑跳页
        public void setCurrentItem(int item) {
            setCurrentItemSmoothly(item,true);
        }
       //跳页，间隔超过1页时快速滚动
        public void setCurrentItemSmoothly(int item, boolean smoothScroll) {
            if(Math.abs(viewPager.getCurrentItem()-item ) > 1){
                scroller.setFastMode(true);
                viewPager.setCurrentItem(item, smoothScroll);
                scroller.setFastMode(false);
            }else{
                scroller.setFastMode(false);
                viewPager.setCurrentItem(item, smoothScroll);
            }
        }
}
