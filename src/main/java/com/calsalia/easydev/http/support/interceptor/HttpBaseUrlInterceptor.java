/*
 * Lets a single request go to a different host than the configured base URL. If the request
 * carries the net_base_url_key header, that header is removed and the configured base URL inside
 * the request URL is swapped for the header's value. Requests without the header go through
 * unchanged.
 */
package com.calsalia.easydev.http.support.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import com.calsalia.easydev.EasyDev;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpBaseUrlInterceptor implements Interceptor {

    private static final String TAG = "HttpBaseUrlInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String newBaseUrl;

        // Only the first value of the header is used, and any other values are ignored.
        List<String> headerValues = request.headers("net_base_url_key");
        if (headerValues != null && headerValues.size() > 0) {
            // A system property named after the header's URL points it elsewhere (the backend stand-in).
            newBaseUrl = System.getProperty(headerValues.get(0), headerValues.get(0));
            if (!TextUtils.isEmpty(newBaseUrl)) { //如果自定义了baseUrl
                if (requestBuilder != null) {
                    requestBuilder.removeHeader("net_base_url_key");
                }
                String baseUrl = EasyDev.httpConfig().getBaseUrl();
                // String.replace swaps every occurrence of the configured base URL. For example,
                // base A plus path /user becomes base B plus /user. If the URL does not contain
                // the base URL, it stays the same but is still sent without the header.
                String replacedUrl = request.url().toString().replace(baseUrl, newBaseUrl);
                return chain.proceed(requestBuilder.url(replacedUrl).build());
            }
        }
        return chain.proceed(request);
    }
}
