/*
 * Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served
 * by Maven Central): a date picker of WheelView columns (layout pickerview_time) kept within the
 * range date; submit tells the OnTimeSelectListener the picked Date and closes, cancel closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

import app.picker.PickerOptions;

public class TimePickerView implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private final PickerOptions mPickerOptions;
    private final boolean outSideCancelable;
    private final ViewGroup rootView;
    private final WheelView wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond;
    private final Calendar startDate;
    private final Calendar endDate;
    private Dialog dialog;

    public TimePickerView(PickerOptions pickerOptions, boolean outSideCancelable) {
        this.mPickerOptions = pickerOptions;
        this.outSideCancelable = outSideCancelable;
        rootView = (ViewGroup) LayoutInflater.from(pickerOptions.context).inflate(pickerOptions.layoutRes, null);

        TextView btnSubmit = rootView.findViewById(R.id.btnSubmit);
        TextView btnCancel = rootView.findViewById(R.id.btnCancel);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(pickerOptions.submitText)) btnSubmit.setText(pickerOptions.submitText);
        if (!TextUtils.isEmpty(pickerOptions.cancelText)) btnCancel.setText(pickerOptions.cancelText);
        tvTitle.setText(pickerOptions.titleText == null ? "" : pickerOptions.titleText);
        btnSubmit.setTextColor(pickerOptions.submitColor);
        btnCancel.setTextColor(pickerOptions.cancelColor);
        tvTitle.setTextColor(pickerOptions.titleColor);
        if (pickerOptions.titleSize > 0) tvTitle.setTextSize(pickerOptions.titleSize);
        rootView.findViewById(R.id.rv_topbar).setBackgroundColor(pickerOptions.titleBgColor);
        rootView.findViewById(R.id.timepicker).setBackgroundColor(pickerOptions.bgColor);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        rootView.setOnClickListener(this);
        rootView.findViewById(R.id.content_container).setClickable(true);

        wvYear = rootView.findViewById(R.id.year);
        wvMonth = rootView.findViewById(R.id.month);
        wvDay = rootView.findViewById(R.id.day);
        wvHour = rootView.findViewById(R.id.hour);
        wvMinute = rootView.findViewById(R.id.min);
        wvSecond = rootView.findViewById(R.id.second);
        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond};
        String[] labels = {pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHour, pickerOptions.labelMinute, pickerOptions.labelSecond};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setLabel(labels[i]);
        }

        // Without a range the library offers the years 1900 to 2100.
        startDate = pickerOptions.startDate != null ? pickerOptions.startDate : dayOf(1900, 0, 1);
        endDate = pickerOptions.endDate != null ? pickerOptions.endDate : dayOf(2100, 11, 31);
        Calendar selected = pickerOptions.selectedDate != null ? pickerOptions.selectedDate : Calendar.getInstance();
        if (selected.before(startDate)) selected = startDate;
        if (selected.after(endDate)) selected = endDate;

        wvYear.setMinValue(startDate.get(Calendar.YEAR));
        wvYear.setMaxValue(endDate.get(Calendar.YEAR));
        wvYear.setValue(selected.get(Calendar.YEAR));
        wvMonth.setMinValue(1);
        wvMonth.setMaxValue(12);
        wvMonth.setValue(selected.get(Calendar.MONTH) + 1);
        wvDay.setMinValue(1);
        wvDay.setMaxValue(31);
        wvDay.setValue(selected.get(Calendar.DAY_OF_MONTH));
        wvHour.setMaxValue(23);
        wvHour.setValue(selected.get(Calendar.HOUR_OF_DAY));
        wvMinute.setMaxValue(59);
        wvMinute.setValue(selected.get(Calendar.MINUTE));
        wvSecond.setMaxValue(59);
        wvSecond.setValue(selected.get(Calendar.SECOND));
        updateRange();
        for (WheelView wheel : wheels) {
            wheel.setWrapSelectorWheel(pickerOptions.cyclic);
        }
        wvYear.setOnValueChangedListener(this);
        wvMonth.setOnValueChangedListener(this);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }

    /**
     * Limits the month and day columns to the range date for the year and month now shown; the
     * wheels keep their value inside the new bounds.
     */
    private void updateRange() {
        int year = wvYear.getValue();
        boolean firstYear = year == startDate.get(Calendar.YEAR);
        boolean lastYear = year == endDate.get(Calendar.YEAR);
        wvMonth.setMinValue(1);
        wvMonth.setMaxValue(12);
        wvMonth.setMinValue(firstYear ? startDate.get(Calendar.MONTH) + 1 : 1);
        wvMonth.setMaxValue(lastYear ? endDate.get(Calendar.MONTH) + 1 : 12);

        int month = wvMonth.getValue();
        int daysInMonth = dayOf(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstMonth = firstYear && month == startDate.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == endDate.get(Calendar.MONTH) + 1;
        wvDay.setMinValue(1);
        wvDay.setMaxValue(31);
        wvDay.setMinValue(firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1);
        wvDay.setMaxValue(lastMonth ? Math.min(daysInMonth, endDate.get(Calendar.DAY_OF_MONTH)) : daysInMonth);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateRange();
    }

    /**
     * The date the columns show now.
     */
    private Date getPickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(wvYear.getValue(), wvMonth.getValue() - 1, wvDay.getValue(),
                wvHour.getValue(), wvMinute.getValue(), wvSecond.getValue());
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Over the activity's content, or in a dialog when the builder asked for one.
     */
    public void show() {
        // Neither path animates the picker here, whereas the library animates it in when shown and
        // out when dismissed.
        if (mPickerOptions.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(mPickerOptions.context);
                dialog.setCanceledOnTouchOutside(outSideCancelable);
                dialog.setContentView(rootView);
            }
            dialog.show();
            return;
        }
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup decorView = mPickerOptions.decorView;
        if (decorView == null) {
            decorView = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * This is private here, so only the buttons and an outside tap close the picker. In the
     * library dismiss() is public, so callers can close the picker themselves.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (mPickerOptions.timeSelectListener != null) {
                // Here the listener gets the submit button as its View. In the library it gets the
                // view passed to show(View), and this stub has no such overload.
                mPickerOptions.timeSelectListener.onTimeSelect(getPickedDate(), v);
            }
            dismiss();
        } else if (v.getId() == R.id.btnCancel || outSideCancelable) {
            dismiss();
        }
    }
}
