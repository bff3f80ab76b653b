/*
 * Static Calendar and SimpleDateFormat helpers that the sign calendar uses to size a month, find a
 * weekday, build header and date text, and read the year or month from yyyy-MM-dd text. Methods
 * that take a month expect it 1-based and subtract one for Calendar, while getMonthFromString
 * returns Calendar's 0-based month.
 */
package com.calsalia.baseproject.view.signdate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * function:与连续签到相关的时间方法工具类
 */
public class DateUtils {

    public static int getDaysInCurrentMonth() {//获取当前月份包涵的天数
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.set(Calendar.DATE, 1);
        // roll changes only the day field, so rolling day 1 back wraps to the last day of the same
        // month, such as 31 in a 31-day month.
        aCalendar.roll(Calendar.DATE, -1);
        return aCalendar.get(Calendar.DATE);
    }

    public static String getCurrentYearMonthText() {//返回XX年XX月
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1 below.
        int month = c.get(Calendar.MONTH);
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("年");
        sb.append(month + 1);
        sb.append("月");
        return sb.toString();
    }

    public static String getCurrentYearMonth() {//返回年月
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Weekday of the 1st of this month, from 1 for Sunday to 7 for Saturday.
     */
    public static int getCurrentFirstWeekday(){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getFirstWeekday(int year,int month){
        Calendar cal = Calendar.getInstance();
        cal.set(year,month-1,1);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekday(int year,int month,int day){
        Calendar cal = Calendar.getInstance();
        cal.set(year,month-1,day);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonthFromString(String date){//获取月from:"XXXX-XX-XX"
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 is returned when the text does not parse; otherwise the month is 0 to 11.
        int month=-1;
        if(d!=null){
            cal.setTime(d);
            month =cal.get(Calendar.MONTH);
        }
        return month;
    }

    public static int getDaysInMonth(int year,int month){
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.set(year,month-1,1);
        // Same roll as getDaysInCurrentMonth, for the given month.
        aCalendar.roll(Calendar.DATE, -1);
        return aCalendar.get(Calendar.DATE);
    }

    public static long toMillis(int year,int month,int day){
        Calendar cal = Calendar.getInstance();
        // Calendar.set keeps the current time of day, so the result is that day at the clock's
        // present hour, minute and second, not midnight.
        cal.set(year,month-1,day);
        return cal.getTime().getTime();
    }

    public static int getYearFromString(String date) {//获取年from:"XXXX-XX-XX"
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 is returned when the text does not parse.
        int year = -1;
        if (d != null) {
            cal.setTime(d);
            year = cal.get(Calendar.YEAR);
        }
        return year;
    }
}
