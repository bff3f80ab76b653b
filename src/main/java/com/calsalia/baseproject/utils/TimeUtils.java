/*
 * Converts between Date or millisecond values and text with SimpleDateFormat in the default
 * locale; parse failures become null, or -1 from parseTime, instead of exceptions. Each call
 * creates its own formatter, so no formatter instance is shared between threads.
 */
package com.calsalia.baseproject.utils;

import com.calsalia.baseproject.StorageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化/解析工具；服务器时间文本的格式为 StorageUtils.DATE_PATTERN（yyyy-MM-dd HH:mm:ss）
 */
public class TimeUtils {

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化
     */
    public static String formatDate(Date date) {
        return formatDate(date, StorageUtils.DATE_PATTERN);
    }

    /**
     * 按指定格式格式化；date 为 null 时返回 null
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按指定格式格式化当前时间
     */
    public static String formatCurrentTime(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * 毫秒值按指定格式格式化
     */
    public static String formatTime(long time, String pattern) {
        return formatDate(new Date(time), pattern);
    }

    /**
     * 服务器时间文本（yyyy-MM-dd HH:mm:ss）转为毫秒值；为空或无法解析时返回 -1
     */
    public static long parseTime(String time) {
        Date date = parseDate(time, StorageUtils.DATE_PATTERN);
        // Callers such as ToastUtils.formatRelativeTime compare against -1 to detect text that
        // could not be parsed.
        return date == null ? -1L : date.getTime();
    }

    /**
     * 按指定格式解析；为空或无法解析时返回 null
     */
    public static Date parseDate(String time, String pattern) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            // Text that does not match the pattern from its start throws ParseException, which
            // becomes null; DateFormat.parse ignores any characters left over after a match.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
