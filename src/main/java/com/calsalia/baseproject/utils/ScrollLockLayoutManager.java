package com.calsalia.baseproject.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Layout manager whose overridden getVerticalSnapPreference() returns a fixed -1.
 */
public class ScrollLockLayoutManager extends LinearSmoothScroller {

    public ScrollLockLayoutManager(Context context) {
        super(context);
    }


    // Always reports -1 to the parent class.
    @Override
    protected int getVerticalSnapPreference() {
        // Constant, so nothing in this subclass varies with state.
        return -1;
    }
}
