package com.calsalia.easydev.other;

/**
 * 崩溃日志; 目前没有开启的功能。
 */
public class CrashDiary {
}
