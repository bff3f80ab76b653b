/*
 * Adds every entry of the map given at construction as a header on each outgoing request, then
 * passes the request on.
 */
package com.calsalia.easydev.http.support.interceptor;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公用请求头
 */

public class HttpHeaderInterceptor implements Interceptor {

    private Map<String, String> mMapHeader;
    public HttpHeaderInterceptor(Map<String, String> mMapHeader) {
        this.mMapHeader = mMapHeader;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // 添加新的请求头
        Request.Builder builder = oldRequest.newBuilder();
        Iterator<Map.Entry<String, String>> iterator = mMapHeader.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // addHeader appends, so a name already on the request gets a second value instead of
            // being replaced.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // 新的请求
        Request newRequest = builder.method(oldRequest.method(), oldRequest.body()).build();
        return chain.proceed(newRequest);
    }
}
