/*
 * Compound calendar view made of a header text, a grid of weekday names and a grid of day cells,
 * all inflated from one layout into this LinearLayout. The constructors call init for the current
 * month. The other init methods clear the children and rebuild for a given month, a date range or
 * a caller's list. The remaining methods act on whichever AdapterDate the latest init installed.
 */
package com.calsalia.baseproject.view.signdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.baseproject.R;

import java.util.List;

/**
 * function: 连续签到视图（年-周-日期设置）
 */

public class SignDate extends LinearLayout {

    /**
     * Each init method inflates the layout into this view, in place of one an earlier init
     * inflated, binds the views and installs a new date adapter.
     */
    private TextView yearView;
    private InnerGridView weekGrid;
    private InnerGridView dateGrid;
    private AdapterDate adapter;

    /**
     * Does not remove children first; the constructors call it while the view is still empty.
     */
    public void init() {
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);
        //绑定相应组件
        yearView = view.findViewById(R.id.tvYear);
        weekGrid = view.findViewById(R.id.gvWeek);
        dateGrid = view.findViewById(R.id.gvDate);
        yearView.setText(DateUtils.getCurrentYearMonthText());//年月设置
        weekGrid.setAdapter(new WeekAdapter(getContext()));//星期设置
        adapter = new AdapterDate(getContext());//日期设置
        dateGrid.setAdapter(adapter);
    }

    public void initWithYearMonth(int showYear,int showMonth) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);
        //绑定相应组件
        yearView = view.findViewById(R.id.tvYear);
        weekGrid = view.findViewById(R.id.gvWeek);
        dateGrid = view.findViewById(R.id.gvDate);
        // The header uses the month as passed, 1-based, with no zero padding.
        yearView.setText(showYear + "年" + showMonth + "月");//年月设置
        weekGrid.setAdapter(new WeekAdapter(getContext()));//星期设置
        adapter = new AdapterDate(getContext(),showYear,showMonth);//日期设置
        dateGrid.setAdapter(adapter);
    }

    public void initWithDateRange(int fromYear,int fromMonth,int fromDay,int endYear,int endMonth,int endDay) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);
        //绑定相应组件
        yearView = view.findViewById(R.id.tvYear);
        weekGrid = view.findViewById(R.id.gvWeek);
        dateGrid = view.findViewById(R.id.gvDate);
        // The header here is taken from the current clock, as in initWithData.
        yearView.setText(DateUtils.getCurrentYearMonthText());//年月设置
        weekGrid.setAdapter(new WeekAdapter(getContext()));//星期设置
        adapter = new AdapterDate(getContext(),fromYear,fromMonth,fromDay,endYear,endMonth,endDay);//日期设置
        dateGrid.setAdapter(adapter);
    }

    public void initWithData(List<SignDayBean> data) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);
        //绑定相应组件
        yearView = view.findViewById(R.id.tvYear);
        weekGrid = view.findViewById(R.id.gvWeek);
        dateGrid = view.findViewById(R.id.gvDate);
        yearView.setText(DateUtils.getCurrentYearMonthText());//年月设置
        weekGrid.setAdapter(new WeekAdapter(getContext()));//星期设置
        adapter = new AdapterDate(getContext(),data);//日期设置
        dateGrid.setAdapter(adapter);
    }

    public void refresh(){
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, so edits to its beans show on screen after refresh.
     */
    public List<SignDayBean> getData(){
        if (adapter == null){
            return null;
        }
        return adapter.getDates();
    }

    /**
     * Applies only to the current adapter; any later init makes a new one that accepts clicks
     * again, so this must be called after each init.
     */
    public void setIsCanClick(boolean canclick){
        if (adapter!=null){
            adapter.setCanClick(canclick);
        }
    }

    /**
     * No null check is needed, since every constructor installs an adapter; as with setIsCanClick,
     * the callback is lost when an init method replaces the adapter.
     */
    public void setOnSignedCallback(AdapterDate.OnSignedCallback listener) {
        adapter.setOnSignedCallback(listener);//设置签到回调
    }

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
