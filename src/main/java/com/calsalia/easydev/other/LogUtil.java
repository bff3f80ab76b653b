/*
 * Thin static wrappers over android.util.Log. Methods without a tag use the EasyDev tag, methods
 * with a tag pass it through, and the various names map to the debug, info or error level.
 */
package com.calsalia.easydev.other;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "EasyDev";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * detail 为异常时带堆栈输出, 否则接在 msg 后面
     */
    public static void i(String tag, String msg, Object detail) {
        // A Throwable detail uses Log's three-argument form so its stack trace is printed. Any
        // other detail, including null, is appended as text; for example, msg x with detail 5 logs
        // "x: 5".
        if (detail instanceof Throwable) {
            Log.i(tag, msg, (Throwable) detail);
        } else {
            Log.i(tag, msg + ": " + detail);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable e) {
        // The exception's own message becomes the log text, and the stack trace is printed after
        // it.
        Log.e(TAG, e.getMessage(), e);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
