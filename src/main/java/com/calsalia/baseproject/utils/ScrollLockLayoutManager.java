package com.calsalia.baseproject.utils;

import android.content.Context;

import androidx.recyclerview.widget.j_2;

/**
 * Layout manager whose overridden C() returns a fixed -1.
 */
public class ScrollLockLayoutManager extends j_2 {

    public ScrollLockLayoutManager(Context context) {
        super(context);
    }


    // Always reports -1 to the parent class.
    @Override
    protected int C() {
        // Constant, so nothing in this subclass varies with state.
        return -1;
    }
}
