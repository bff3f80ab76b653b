/*
 * Routes toasts either through a given Context or through the Toaster library, and writes the
 * login token to PreferenceStore under PrefKeys.TOKEN. It also formats server time text: the text
 * is first parsed with TimeUtils.parseDate and StorageUtils.DATE_PATTERN, then either reformatted
 * or compared with the current clock. All methods are static, and the only state is the time
 * constants.
 */
package com.calsalia.baseproject.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.calsalia.baseproject.PrefKeys;
import com.calsalia.baseproject.StorageUtils;
import com.hjq.toast.Toaster;
import com.zaldenex.baseservicemodel.login.bean.UserBean;

/**
 * 提示、登录令牌保存与列表时间文本的工具方法
 */
public class ToastUtils {

    /**
     * Millisecond spans that formatRelativeTime uses both as thresholds and as divisors.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static void show(Context context, String msg) {
        // A null context or message is ignored without an error, so callers do not need to check
        // for null first.
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        if (msg == null) {
            return;
        }
        Toaster.show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /**
     * 以提示的形式展示给用户的文字（登录页的校验提示经 openLink 走到这里）
     */
    public static void openUrl(Activity activity, String msg) {
        show(activity, msg);
    }

    /**
     * 保存登录令牌；用户的其余信息由 UserInfoUtils.saveUser 保存。空令牌不覆盖已存的令牌
     */
    public static void saveUser(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        String token = userBean.getToken();
        if (!TextUtils.isEmpty(token)) {
            PreferenceStore.getInstance().putString(PrefKeys.TOKEN, token);
        }
    }

    /**
     * 服务器时间文本转为 yyyy-MM-dd
     */
    public static String formatDate(String time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    /**
     * 服务器时间文本按指定格式输出；为空或无法解析时返回 null
     */
    public static String formatDate(String time, String pattern) {
        return TimeUtils.formatDate(TimeUtils.parseDate(time, StorageUtils.DATE_PATTERN), pattern);
    }

    /**
     * 评论时间：服务器时间文本转为 yyyy-MM-dd HH:mm
     */
    public static String formatTime(String time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 相对时间：一分钟内“刚刚”，一小时内“N分钟前”，一天内“N小时前”，一周内“N天前”，更早为 yyyy-MM-dd；
     * 无法解析时原样返回
     */
    public static String formatRelativeTime(String time) {
        long date = TimeUtils.parseTime(time);
        if (date == -1L) {
            return time;
        }
        // A time in the future gives a negative diff, which is below MINUTE and so shows the
        // just-now text.
        long diff = System.currentTimeMillis() - date;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates, so a diff of 150,000 ms shows as 2 minutes, not 2.5.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // From seven days on, the parsed millisecond value is shown as a plain date instead.
        return TimeUtils.formatTime(date, "yyyy-MM-dd");
    }
}
