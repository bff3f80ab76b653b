/*
 * Builder for an empty, wrap-content PopupWindow pinned to the top or bottom of an activity's
 * content view. Settings accumulate on one instance, and show combines them to display the window.
 */
package com.calsalia.easydev.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 在页面顶部或底部弹出的窗口: top()/bottom() 选择位置, setGravity 设置水平对齐, setOffset 设置离边缘的距离(px),
 * attach 指定页面, show 弹出并返回窗口(内容为空的 FrameLayout, 由调用方填充)。
 */
public class PopupPositionBuilder {

    /**
     * The vertical edge is fixed by the factory method, either Gravity.TOP or Gravity.BOTTOM.
     */
    private final int edge;
    /**
     * Left at 0 unless set, which adds no horizontal gravity bits.
     */
    private int gravity;
    private int offset;
    private Activity activity;

    private PopupPositionBuilder(int edge) {
        this.edge = edge;
    }

    public static PopupPositionBuilder top() {
        return new PopupPositionBuilder(Gravity.TOP);
    }

    public static PopupPositionBuilder bottom() {
        return new PopupPositionBuilder(Gravity.BOTTOM);
    }

    public PopupPositionBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupPositionBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public PopupPositionBuilder attach(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PopupWindow show() {
        // attach must be called before show; without an activity this line throws
        // NullPointerException.
        PopupWindow popupWindow = new PopupWindow(new FrameLayout(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View anchor = activity.findViewById(android.R.id.content);
        // The edge and the horizontal gravity are combined with a bitwise or. For example,
        // bottom() with CENTER_HORIZONTAL and offset 40 shows the window centred, 40 px above the
        // bottom edge. The x offset is always 0.
        popupWindow.showAtLocation(anchor, edge | gravity, 0, offset);
        return popupWindow;
    }
}
