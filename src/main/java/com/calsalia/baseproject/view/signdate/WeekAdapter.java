/*
 * Supplies the seven fixed weekday labels for the header grid, Sunday first, which matches the
 * Sunday-based spacer count in AdapterDate so each day falls under its label.
 */
package com.calsalia.baseproject.view.signdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalia.baseproject.R;

/**
 * function: 连续签到视图——星期adapter
 */

public class WeekAdapter extends BaseAdapter {

    /**
     * Order must stay Sunday first; AdapterDate places day cells by Calendar.DAY_OF_WEEK, where
     * Sunday is 1.
     */
    private String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};//星期内容
    private Context context;

    public WeekAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return weekNames.length;
    }

    @Override
    public Object getItem(int position) {
        return weekNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekViewHolder holder;
        if (convertView == null) {//操作复用
            // Inflated with a null parent, so the row's root layout attributes from XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_date_week, null);
            holder = new WeekViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (WeekViewHolder) convertView.getTag();
        }
        holder.textView = convertView.findViewById(R.id.tvWeek);//获取组件id
        holder.textView.setText(weekNames[position]);//加载组件内容
        // Labels are display only, so clicks on them do nothing here.
        holder.textView.setClickable(false);//禁用点击
        return convertView;
    }

    class WeekViewHolder {//item组件id
        TextView textView;
    }
}
