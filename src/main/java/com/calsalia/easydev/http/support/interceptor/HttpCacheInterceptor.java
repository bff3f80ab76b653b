/*
 * Controls OkHttp caching for each request. When the device is offline, the request is forced to
 * use the cache. When it is online, a GET carrying the net_is_use_cash value "1" is forced to the
 * network. Other requests proceed normally, and their response Cache-Control is rewritten so
 * OkHttp can store them. A successful response gets a max-age, and any other response gets zero.
 * Finally, the JSON body of each GET is checked, and a fresh network request replaces any response
 * whose "code" field is not "Y".
 */
package com.calsalia.easydev.http.support.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.easydev.util.NetworkUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class HttpCacheInterceptor implements Interceptor {

    private static final String TAG = "HttpCacheInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Context mContext;
    private boolean isConnect = true;
    private long lastPingTime = 0;
    /**
     * Seconds used as max-age on online responses; a value of zero or less falls back to 60.
     */
    private long mCacheTimeWithNet;
    /**
     * Seconds used as max-stale on offline responses; a value of zero or less falls back to
     * 604800, which is seven days.
     */
    private long mCacheTimeWithoutNet;

    public HttpCacheInterceptor(Context context, long cacheTimeWithNet, long cacheTimeWithoutNet) {
        this.mContext = context;
        this.mCacheTimeWithNet = cacheTimeWithNet;
        this.mCacheTimeWithoutNet = cacheTimeWithoutNet;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse,RReponse=null;
        Request request = chain.request();
        Request.Builder requestBuilder = null;


        //无网络的时候，取缓存
        if (!NetworkUtils.isNetworkAvailable(mContext)) { //如果没网,强制去缓存查
            // With FORCE_CACHE, OkHttp answers only from its cache and never reaches the server,
            // so an uncached request gets a failure response.
            requestBuilder = request.newBuilder();
            return chain.proceed(requestBuilder.cacheControl(CacheControl.FORCE_CACHE).build());
        }

        //有网 && GET && 是否使用缓存
        if (NetworkUtils.isNetworkAvailable(mContext) && "GET".equals(request.method())) {
            requestBuilder = request.newBuilder();

            // Only the exact value "1" forces the network; any other value falls through to the
            // normal path.
            List<String> headerValues = request.headers("net_is_use_cash");
            if (headerValues != null && headerValues.size() > 0) {
                String isUseCash = headerValues.get(0);
                if (!TextUtils.isEmpty(isUseCash)) {
                    boolean isCash = "1".equals(isUseCash);
                    if (isCash) {
                        if (requestBuilder != null) {
                            requestBuilder.removeHeader("net_is_use_cash");
                        }
                        // This response is returned directly, skipping the Cache-Control rewrite
                        // and the code check below.
                        return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
                    }
                }
            }
        }

        //调用下一个拦截器获取返回值
        originalResponse = chain.proceed(request);

        //将返回值写入缓存
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RReponse = getCash(originalResponse == null ? chain.proceed(request) : originalResponse);
        } else {
            //无网络的时候，返回缓存
            RReponse = getLocalCash(originalResponse);
        }

        //过滤缓存并返回
        return filterCashQuestFail(chain, request, RReponse);
    }


    /**
     * For GET requests, this reads the body without consuming it and parses it as JSON. If "code"
     * is empty or not "Y", the request is sent again with FORCE_NETWORK and that response is
     * returned. For example, {"code":"N"} triggers a re-fetch, while {"code":"Y"} keeps the
     * response. A body that is not JSON or lacks "code" throws, and the exception is swallowed, so
     * the original response is returned.
     */
    private Response filterCashQuestFail(Chain chain, Request request, Response originalResponse) {
        try {
            if ("GET".equals(request.method())) {
                ResponseBody body = originalResponse.body();
                if (body != null) {
                    BufferedSource source = body.source();
                    // Requesting Long.MAX_VALUE bytes makes the source load the whole body into
                    // its buffer.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    // Reading a clone leaves the buffered bytes in place, so the caller can still
                    // read the body.
                    String result = buffer.clone().readString(UTF8);

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (TextUtils.isEmpty(code)) {
                            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
                        }
                        if (!"Y".equals(code)) {
                            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return originalResponse;
    }


    /**
     * 当前有网络时，设置缓存
     */
    private Response getCash(Response originalResponse) {
        String cacheControl; //默认设置的是1分钟的缓存，这表示1分钟内，不论你是否进行了网络请求，都会自动返回上次访问服务器端存储在okhttp的Cache中的数据
        //如果设置为超过1分钟，则会从新从服务器端获取数据
        if (mCacheTimeWithNet <= 0) {
            cacheControl = "public,max-age=" + 60;
        } else {
            cacheControl = "public,max-age=" + mCacheTimeWithNet;
        }
        Response responseData = originalResponse.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
        // Only status 200 keeps the configured max-age. Any other status gets max-age=0, so an
        // error response is never served as fresh from the cache.
        if (responseData.code() == 200) {
            return responseData;
        } else {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public,max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        }
    }

    /**
     * 无网络时设置缓存，默认有效期为1周
     */
    private Response getLocalCash(Response originalResponse) {

        // only-if-cached and max-stale let a stored response be reused past its age by up to this
        // many seconds; with the default, that is up to seven days.
        long time = mCacheTimeWithoutNet;

        //断网 + 缓存时间
        if (mCacheTimeWithoutNet <= 0)
            time = 60 * 60 * 24 * 7;
        String cacheControl = "public,only-if-cached,max-stale=" + time;
        return originalResponse.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
