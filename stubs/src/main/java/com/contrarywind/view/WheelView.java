/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind:Android-PickerView, not served by
 * Maven Central): one scrolling column of numbers, here the platform NumberPicker. The picker's
 * columns (layout pickerview_time) are WheelViews; the label ("年", "月"...) follows each value.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    /**
     * How the divider lines are drawn (app.picker.PickerOptions sets FILL).
     */
    public enum DividerType {
        FILL
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows each value followed by the label; null or empty shows the bare number.
     */
    public void setLabel(final String label) {
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return label == null ? String.valueOf(value) : value + label;
            }
        });
    }
}
