/*
 * Turns AppBarLayout offset callbacks into three coarse states and calls onStateChanged only when
 * the state differs from the last one seen.
 */
package com.calsalia.baseproject.view;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 监听AppBarLayout的状态
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    //创建一个枚举类，一共有三种状态：展开、折叠，和中间状态
    public enum State{
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    //初始状态设置为中间
    private State currentState = State.IDLE;

    //在onOffsetChanged方法中对class里面的state进行赋值，后续直接用state对stateChanged赋值即可
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 means fully expanded and scrolling makes it negative: with a scroll range of
        // 300, -300 is COLLAPSED and -150 is IDLE. Since currentState starts as IDLE, a first
        // partial offset fires nothing.
        if(i == 0){
            if(currentState != State.EXPANDED){
                onStateChanged(appBarLayout,State.EXPANDED);
            }
            currentState = State.EXPANDED;
        }else {
            if(Math.abs(i) >= appBarLayout.getTotalScrollRange()){
                if(currentState != State.COLLAPSED){
                    onStateChanged(appBarLayout,State.COLLAPSED);
                }
                currentState = State.COLLAPSED;
            }else {
                if(currentState != State.IDLE){
                    onStateChanged(appBarLayout,State.IDLE);
                }
                currentState = State.IDLE;
            }
        }
    }

    /**
     * 对外提供一个state参数，方便后续得到状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout,State state);
}
