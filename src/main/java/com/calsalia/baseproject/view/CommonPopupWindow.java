/*
 * Copies the PopupBuilder's settings in a private constructor, so create is the only way to get an
 * instance. The dimming is tied to showAtLocation and dismiss alone, and it applies only when the
 * builder's Context is an Activity. Other show methods, such as showAsDropDown, are not overridden
 * and leave the page undimmed.
 */
package com.calsalia.baseproject.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由 PopupBuilder 设置内容、焦点、外部点击关闭和背景透明度；显示时把所在页面窗口调到该透明度，关闭时恢复。
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    private final float backgroundAlpha;

    private CommonPopupWindow(PopupBuilder builder) {
        // The popup is always wrap-content in both directions.
        super(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        this.context = builder.context;
        this.backgroundAlpha = builder.backgroundAlpha;
        setOutsideTouchable(builder.outsideTouchable);
        // PopupWindow needs a background drawable for outside-touch dismissal on older Android
        // versions; a transparent one meets that need without showing anything.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismiss restores full opacity even when the popup was never shown through
        // showAtLocation.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            // The attributes object is edited and then passed back, because the change takes
            // effect only through setAttributes.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class PopupBuilder {
        private final Context context;
        private View contentView;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private float backgroundAlpha = 1f;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 弹窗显示时页面的透明度 0~1，1 为不变暗
         */
        public PopupBuilder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
