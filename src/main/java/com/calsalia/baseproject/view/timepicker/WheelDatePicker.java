/*
 * Drives three wheels as one date picker. The constructor sets text size, ranges and labels, and
 * later changes to the year or month call back into onValueChange. updateDays resets the day
 * wheel's maximum to the length of the chosen month. Setters that move the year or month call
 * updateDays themselves before applying a day, so the day range already fits the new month.
 */
package com.calsalia.baseproject.view.timepicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日三个滚轮组成的日期选择：年份在 startYear~endYear 之间，日的个数随所选年月变化。
 * getDate() 给出 "yyyy-MM-dd"。
 */
public class WheelDatePicker implements NumberPicker.OnValueChangeListener {

    private static final String[] LABELS = {"年", "月", "日"};
    // 滚轮同时显示的行数
    private static final int VISIBLE_ITEMS = 3;

    /**
     * Year, month and day wheels in that order; LABELS is indexed the same way.
     */
    private final WheelView[] wheelViews;
    private final WheelView yearView;
    private final WheelView monthView;
    private final WheelView dayView;
    /**
     * Converted once from sp; setLineSpacing reuses it to size the wheels.
     */
    private final float textSizePx;

    /**
     * @param wheelViews 年、月、日三个滚轮，按此顺序
     * @param gravity    文字对齐；滚轮总是居中绘制文字（Gravity.CENTER）
     * @param textSize   文字大小（sp）
     */
    public WheelDatePicker(Context context, WheelView[] wheelViews, int gravity, int textSize) {
        this.wheelViews = wheelViews;
        yearView = wheelViews[0];
        monthView = wheelViews[1];
        dayView = wheelViews[2];
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics());
        for (WheelView wheelView : wheelViews) {
            wheelView.setTextSize(textSizePx);
        }
        // The default year range is 1900 to 2100 until setStartYear or setEndYear changes it.
        yearView.setMinValue(1900);
        yearView.setMaxValue(2100);
        monthView.setMinValue(1);
        monthView.setMaxValue(12);
        dayView.setMinValue(1);
        // The day maximum is set from the starting year and month before the listeners are
        // attached.
        updateDays();
        yearView.setOnValueChangedListener(this);
        monthView.setOnValueChangedListener(this);
        setLabelEnabled(true);
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setWrapSelectorWheel(cyclic);
        }
    }

    public void setStartYear(int startYear) {
        yearView.setMinValue(startYear);
        // Rebuilds the day range from whichever year the wheel shows after the bound changes.
        updateDays();
    }

    public void setEndYear(int endYear) {
        yearView.setMaxValue(endYear);
        updateDays();
    }

    /**
     * 按 Calendar 的取值选中日期：month 从 0 开始（0 为一月）；只有年月日滚轮，时分秒不显示
     */
    public void setSelectedDateTime(int year, int month, int day, int hour, int minute, int second) {
        yearView.setValue(year);
        monthView.setValue(month + 1);
        // Runs before the day is set, so a day such as 31 is applied against the new month's
        // length.
        updateDays();
        dayView.setValue(day);
    }

    /**
     * 是否在数字后显示 年、月、日
     */
    public void setLabelEnabled(boolean enabled) {
        for (int i = 0; i < wheelViews.length; i++) {
            // A null label removes the suffix.
            wheelViews[i].setLabel(enabled ? LABELS[i] : null);
        }
    }

    /**
     * 行距为文字大小的倍数：滚轮高度按显示的行数撑开
     */
    public void setLineSpacing(float lineSpacing) {
        for (WheelView wheelView : wheelViews) {
            ViewGroup.LayoutParams params = wheelView.getLayoutParams();
            if (params != null) {
                // For example, 18sp at an sp scale of 2 is 36px; with spacing 1.5 the height is
                // round(3 x 36 x 1.5) = 162px. Wheels that have no layout params yet are skipped.
                params.height = Math.round(VISIBLE_ITEMS * textSizePx * lineSpacing);
                wheelView.setLayoutParams(params);
            }
        }
    }

    /**
     * 选中的日期，如 "2024-05-01"
     */
    public String getDate() {
        // %02d pads month and day, so 1999, 12, 3 gives 1999-12-03.
        return String.format(Locale.CHINA, "%d-%02d-%02d", yearView.getValue(), monthView.getValue(), dayView.getValue());
    }

    /**
     * 选中日期，与 getDate() 对应：month 从 1 开始
     */
    public void setDate(int year, int month, int day) {
        yearView.setValue(year);
        monthView.setValue(month);
        updateDays();
        dayView.setValue(day);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the year and month wheels have this listener, so a day change never resets the
        // range.
        updateDays();
    }

    // 日的个数跟着所选年月走，如 2024 年 2 月为 29 天
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time, so only the year, month and day set next count.
        calendar.clear();
        // Wheel month 4 becomes Calendar month 3 (April), whose actual maximum is 30.
        calendar.set(yearView.getValue(), monthView.getValue() - 1, 1);
        dayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
