/*
 * Shared string constants for the HTTP interceptors: keys, their flag values, and key and value
 * pairs joined with a colon.
 */
package com.calsalia.easydev.http.support.interceptor;

public class InterceptorContent {
    public static final String TIME_STAMP_SKY = "ts";
    public static final String NET_IS_USE_CASH_KEY = "net_is_use_cash";
    public static final String NET_IS_USE_CASH_VALUE = "1";
    /**
     * Joins the key and value with a colon, giving "net_is_use_cash:1".
     */
    public static final String NET_NOT_USE_CASH = NET_IS_USE_CASH_KEY+":"+NET_IS_USE_CASH_VALUE;
    public static final String NET_BASE_URL_KEY = "net_base_url_key";
    public static final String NET_TIME_STAMP_CASH_KEY = "net_use_time_stamp_cash";
    public static final String NET_TIME_STAMP_CASH_VALUE = "1";
    public static final String NET_USE_TIME_STAMP_CASH = NET_TIME_STAMP_CASH_KEY+":"+NET_TIME_STAMP_CASH_VALUE;
    public static final String METHOD_GET = "GET";
}
