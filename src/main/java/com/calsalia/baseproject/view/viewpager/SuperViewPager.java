/*
 * Pager that scrolls smoothly on every page change and shortens the animation when it jumps more
 * than one page. At construction its helper places a QuickScroller inside the pager. Each
 * setCurrentItem call sets that scroller's fast mode from the jump distance, then lets the pager
 * do the page change.
 */
package com.calsalia.baseproject.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SuperViewPager extends ViewPager {
    private ViewPagerScrollerHelper scrollerHelper;

    public SuperViewPager(Context context){
        this(context,null);
    }

    public SuperViewPager(Context context, final AttributeSet attrs){
        super(context, attrs);
        scrollerHelper = new ViewPagerScrollerHelper(this);

    }

    //默认平滑跳页
    @Override
    public void setCurrentItem(int item) {
        // Forces smooth scrolling, so a plain item change always animates.
        setCurrentItem(item,true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        final QuickScroller scroller = scrollerHelper.getScroller();
        //如果跳页页数超过1，就快速跳页
        if(Math.abs(getCurrentItem()-item ) > 1){
            scroller.setFastMode(true);
            super.setCurrentItem(item, smoothScroll);
            // Fast mode is switched off right after the call, so it only affects a scroll that was
            // started inside it.
            scroller.setFastMode(false);
        }else{
            scroller.setFastMode(false);
            super.setCurrentItem(item, smoothScroll);
        }
    }
}
