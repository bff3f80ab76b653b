/*
 * Shows two date wheels side by side, one for the start of a range and one for its end, and reads
 * and writes their dates as a pair. Both pickers are built in the two-argument constructor from
 * year, month and day wheels in an inflated layout. Each picker covers the years from startYear up
 * to the current year and is preset to the current date and time. The getters and setters check
 * for a missing picker, which is the state left by the one-argument constructor.
 */
package com.calsalia.baseproject.view.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.calsalia.baseproject.R;

import java.util.Calendar;

public class TimeRangePicker extends FrameLayout {

    /**
     * Lowest year either picker offers; the highest is the current year, read when the view is
     * built.
     */
    private int startYear   =  2017;
    /**
     * Passed unchanged to both pickers so their wheels use the same spacing.
     */
    private float lineSpacing = 2.2f;

    private WheelDatePicker startPicker;
    private WheelDatePicker endPicker;

    /**
     * Nothing is inflated here, so both pickers stay null; the getters then return an empty string
     * and the setters do nothing.
     */
    public TimeRangePicker(@NonNull Context context) {
        super(context);
    }

    public TimeRangePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent and attached later through addView, so the layout params given
        // there are the ones used.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_time_range_picker,null);
        // Reads the current moment once so both pickers start on the same date; Calendar.MONTH
        // counts from 0, so March is 2.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int defaultCurrYear = calendar.get(Calendar.YEAR);
        int defaultCurrMonth = calendar.get(Calendar.MONTH);
        int defaultCurrDay = calendar.get(Calendar.DAY_OF_MONTH);
        int defaultCurrHour = calendar.get(Calendar.HOUR_OF_DAY);
        int defaultCurrMinute = calendar.get(Calendar.MINUTE);
        int defaultCurrSecond = calendar.get(Calendar.SECOND);

        // Order matters: year, month and day wheels are passed in that order, from the ids ending
        // in 0 for the start side.
        WheelView[] startWheelViews = new WheelView[]{
                (WheelView) layout.findViewById(R.id.year0 ),
                (WheelView) layout.findViewById(R.id.month0),
                (WheelView) layout.findViewById(R.id.day0  )
        };
        startPicker = new WheelDatePicker(getContext(),startWheelViews,17,16);
        startPicker.setCyclic(false);
        startPicker.setStartYear(startYear);
        // Upper bound is the current year, so a date in a later year is outside the wheel range.
        startPicker.setEndYear(defaultCurrYear);
        startPicker.setSelectedDateTime(defaultCurrYear,defaultCurrMonth,defaultCurrDay,defaultCurrHour,defaultCurrMinute,defaultCurrSecond);
        startPicker.setLabelEnabled(false);
        startPicker.setLineSpacing(lineSpacing);

        // Same build as the start picker, using the wheels whose ids end in 1.
        WheelView[] endWheelViews = new WheelView[]{
                (WheelView) layout.findViewById(R.id.year1 ),
                (WheelView) layout.findViewById(R.id.month1),
                (WheelView) layout.findViewById(R.id.day1  )
        };
        endPicker = new WheelDatePicker(getContext(),endWheelViews,17,16);
        endPicker.setCyclic(false);
        endPicker.setStartYear(startYear);
        endPicker.setEndYear(defaultCurrYear);
        endPicker.setSelectedDateTime(defaultCurrYear,defaultCurrMonth,defaultCurrDay,defaultCurrHour,defaultCurrMinute,defaultCurrSecond);
        endPicker.setLabelEnabled(false);
        endPicker.setLineSpacing(lineSpacing);

        // Fills this frame with the inflated layout so the two pickers take up all of its space.
        addView(layout,new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * Returns an empty string rather than null when the picker was never built.
     */
    public String getEndTime(){
        return endPicker == null ? "" : endPicker.getDate();
    }

    public String getStartTime() {
        return startPicker == null ? "" : startPicker.getDate();
    }

    /**
     * Only the end picker is changed; nothing here compares the new end date with the start date.
     */
    public void setEndTime(int year,int month,int day){
        if(endPicker != null){
            endPicker.setDate(year, month, day);
        }
    }

    public void setStartTime(int year,int month,int day){
        if(startPicker != null){
            startPicker.setDate(year, month, day);
        }
    }
}
