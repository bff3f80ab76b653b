/*
 * Mutable data holder for one calendar cell: its day of month, its yyyy-MM-dd date text and
 * whether it is signed.
 */
package com.calsalia.baseproject.view.signdate;

/**
 * function:日历日期要素:
 *          day：日期，如果为0则表示不能点击
 *          date:当前item对应的日期（如2018-08-16）
 *          status:是否签到
 */

public class SignDayBean {

    /**
     * AdapterDate also hides the item of a zero-day cell, leaving a blank spacer.
     */
    private int day;//日期，如果为0则表示不能点击
    private String date;//当前item对应的日期（如2018-08-16）
    private boolean status;//是否签到

    public SignDayBean() {
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SignDayBean{" +
                "day=" + day +
                ", date=" + date +
                ", status=" + status +
                '}';
    }

    /**
     * Builds a bean in one call, such as for a list passed to SignDate.initWithData.
     */
    public SignDayBean(int day, String date, boolean status) {
        this.day = day;
        this.date = date;
        this.status = status;
    }
}
