/*
 * Builds the list of day cells for the date grid and draws each one as a grid item. Each
 * constructor fills the list the same way. Blank cells with day 0 come first, one for each weekday
 * before the first date shown, so that date sits under its column in the Sunday-first week header.
 * Then comes one cell per real day with its date text. A click on an unsigned real day sets its
 * status, redraws the grid and calls the callback, and getDates hands out this same list.
 */
package com.calsalia.baseproject.view.signdate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalia.baseproject.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * function:连续签到视图——日历日期adapter
 */

public class AdapterDate extends BaseAdapter {

    private Context context;
    /**
     * Position in this list is the grid position; a cell with day 0 is a blank spacer.
     */
    private List<SignDayBean> dates = new ArrayList<>();
    private OnSignedCallback listener;//设置点击监听
    /**
     * While false, clicks on any cell do nothing.
     */
    private boolean clickable = true; //点击能力

    public interface OnSignedCallback{//此处只在成功与失败时给出回调
        void onSignedSuccess();
        void onSignedFail();//点击已签到的日期时回调
    }

    public AdapterDate(Context context) {
        this.context = context;
        //获取当月时间
        int max = DateUtils.getDaysInCurrentMonth();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this adds that value
        // minus one spacers: a month starting on a Wednesday (4) gets three, putting day 1 in the
        // fourth column.
        for (int i = 0; i < DateUtils.getCurrentFirstWeekday()-1; i++) {//与周日偏差
            SignDayBean dayBean = new SignDayBean();
            dayBean.setDay(0);
            // Spacers here get an empty date string; the other constructors leave it null.
            dayBean.setDate("");
            dayBean.setStatus(false);
            dates.add(dayBean);//此处空只当作占位作用
        }
        for (int i = 0; i < max; i++) {//如果日历正常，之后皆为成员
            SignDayBean dayBean = new SignDayBean();
            dayBean.setDay(i + 1);
            dayBean.setStatus(false);
            StringBuilder sb = new StringBuilder();
            sb.append(DateUtils.getCurrentYearMonth());//当前年月
            sb.append("-");
            // Days 1 to 9 (i from 0 to 8) get a leading zero, so i = 4 appends "05" and every date
            // has the yyyy-MM-dd form.
            if (i < 9) {//判断是否需要增加0
                sb.append("0");
                sb.append(i + 1);
            } else {
                sb.append(i + 1);
            }
            dayBean.setDate(sb.toString());//设置日期值
            dates.add(dayBean);//加载进数据集
        }
    }

    //获取集合，返回结果集
    public List<SignDayBean> getDates(){
        return dates;
    }

    //使用外部传入的数据集
    public AdapterDate(Context context, List<SignDayBean> list){
        this.context = context;
        if (list!=null){//防空
            dates.addAll(list);
        }
    }

    //设置显示日期
    public AdapterDate(Context context, int year, int month) {
        this.context = context;
        //显示某月时间
        int max = DateUtils.getDaysInMonth(year,month);
        for (int i = 0; i < DateUtils.getFirstWeekday(year,month)-1; i++) {//与周日偏差
            SignDayBean dayBean = new SignDayBean();
            dayBean.setDay(0);
            dayBean.setStatus(false);
            dates.add(dayBean);
        }
        for (int i = 0; i < max; i++) {//录入成员
            SignDayBean dayBean = new SignDayBean();
            dayBean.setDay(i + 1);
            dayBean.setStatus(false);
            StringBuilder sb = new StringBuilder();
            sb.append(year);
            sb.append("-");
            // Months 1 to 9 get a leading zero, so month 3 gives "-03-".
            if (month<=9){//月份补0
                sb.append("0");
                sb.append(month);
                sb.append("-");
            }else {
                sb.append(month);
                sb.append("-");
            }
            if (i < 9) {//判断是否需要增加0
                sb.append("0");
                sb.append(i + 1);
            } else {
                sb.append(i + 1);
            }
            dayBean.setDate(sb.toString());//设置日期值
            dates.add(dayBean);//加载进数据集
        }
    }

    //设置显示日期
    public AdapterDate(Context context,int from_year, int from_month, int from_day,int to_year, int to_month, int to_day) {
        this.context = context;
        //显示某时间段
        for (int i = 0; i < DateUtils.getWeekday(from_year, from_month, from_day)-1; i++) {//与周日偏差
            SignDayBean dayBean = new SignDayBean();
            dayBean.setDay(0);
            dayBean.setStatus(false);
            dates.add(dayBean);
        }
        // Both values keep the current time of day, since Calendar.set only changes year, month
        // and day, so whole-day steps from the start still land at or below the end on the end
        // day.
        long from = DateUtils.toMillis(from_year, from_month, from_day);
        long to = DateUtils.toMillis(to_year, to_month, to_day);
        while (from <= to) {//录入成员
            try {
                SignDayBean dayBean = new SignDayBean();
                SimpleDateFormat sdf;
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String date = sdf.format(new Date(from));//设置日期值
                sdf = new SimpleDateFormat("dd", Locale.getDefault());
                // Day of month from the formatted "dd" text, so "07" parses to 7.
                int day = Integer.parseInt(sdf.format(new Date(from)));//设置日
                dayBean.setDay(day);
                dayBean.setStatus(false);
                dayBean.setDate(date);
                dates.add(dayBean);//加载进数据集
                from = from + (24*60*60*1000);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public SignDayBean getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCanClick(boolean canclick){
        this.clickable = canclick;
    }

    public void setOnSignedCallback(OnSignedCallback listener){//设置签到回调
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DateViewHolder holder;
        // A new row is inflated only when the grid has no view to reuse; its holder is kept in the
        // view's tag.
        if (convertView == null) {//加载item布局，并获取相应组件id
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_date_date, null);
            holder = new DateViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder) convertView.getTag();
        }
        holder.dateText = convertView.findViewById(R.id.tvDate);
        holder.item = convertView.findViewById(R.id.rlItem);
        holder.statusImage = convertView.findViewById(R.id.ivStatus);

        //设置相应样式
        SignDayBean dayBean = dates.get(position);
        // A null bean can only come from a list given to the list constructor.
        if (dayBean == null){//如果不存在此日，则直接跳过
            return convertView;
        }
        holder.dateText.setText(dayBean.getDay() + "");//设置日期
        // Hiding the inner item rather than the row keeps the grid slot, so later days stay in
        // their weekday column.
        if (dayBean.getDay() == 0) {//如果不存在对应日期，隐藏相应item
            holder.item.setVisibility(View.GONE);
        } else {
            holder.item.setVisibility(View.VISIBLE);
        }

        if (dayBean.isStatus()) {//是否已签
            holder.dateText.setTextColor(Color.parseColor("#ffffff"));//字体颜色
            holder.statusImage.setVisibility(View.VISIBLE);
        } else{
            holder.statusImage.setVisibility(View.GONE);
            holder.dateText.setTextColor(Color.parseColor("#232323"));//字体颜色
        }

        //item设置监听事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable || dates.get(position).getDay() == 0)
                    return;
                // A second click on a signed day only reports onSignedFail and changes nothing.
                if (dates.get(position).isStatus()) {
                    if (listener!=null)
                        listener.onSignedFail();//签到失败
                } else {
                    // Status is set and the grid redrawn before onSignedSuccess runs, so the
                    // callback already sees the day as signed through getDates.
                    dates.get(position).setStatus(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSignedSuccess();//签到成功回调
                    }
                }
            }
        });

        return convertView;
    }

    class DateViewHolder {//item组件ID
        TextView dateText;
        RelativeLayout item;
        ImageView statusImage;
    }

}
