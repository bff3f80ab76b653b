/*
 * Caches the JSON bodies of GET responses in a database and replays them as built 200 responses.
 * The row key is the full URL plus any request body text. intercept takes one of four paths.
 * Offline, it returns the stored row if there is one. With the net_is_use_cash header it goes to
 * the network and falls back to the stored row on IOException. With the net_use_time_stamp_cash
 * header it adds a ts query parameter taken from the stored data, and keeps the stored body when
 * the new data is empty. Otherwise it returns a fresh stored row, or fetches and stores a new one;
 * only bodies whose code is "Y" with non-empty data are written.
 */
package com.calsalia.easydev.http.support.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.calsalia.easydev.http.support.dbcache.HttpCacheBean;
import com.calsalia.easydev.http.support.dbcache.HttpCacheDao;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.easydev.util.NetworkUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 数据库缓存拦截器
 * 使用时需在调用okhttpClient 的时候添加拦截器
 * <p>
 * 功能：
 * 1:设置在没有网络时取数据库缓存数据，有网络时添加的缓存时效标示对用的请求自定义时间
 * 默认没有配置时，没网取有效期7天数据缓存
 * 2:没有网络即使时间戳标示的请求地址也不添加时间戳的请求参数
 * 3:有网络时根据传入的是否有标示时间戳缓存数据的请求头(如有则表示是有时间戳请求)，去取接口时自动添加时间戳参数，
 * 接口请求成功拦截将时间戳标示的缓存数据更新缓存
 * 如果请求不成功返回数据库缓存的数据(没有时间戳的请求默认根据你设置的缓存时效，和返回值的data是否为null来决定是否存放最新数据存入数据库)
 * 4:缓存中的时间戳标示的数据如无网络返回该缓存 有网络返回数据不为空则添加新的缓存数据,若返回的数据为空则返回数据库缓存
 * <p>
 * 使用:
 * 1:如果不使用时间戳添加该请求头 net_is_use_cash 值为1（存在该请求头默认没网取数据库缓存，有网默认走网络请求结果接口的data 为null 不存数据库）
 * 2:使用时间戳走缓存规则 在请求头中添加net_use_time_stamp_cash值为1(存在该请求默认没网取数据库内时间戳标示的值，
 * 有网取缓存引起时间戳到后天的这部分数据取最新数据,并计算更新缓存时间戳引起时间戳大小)
 */

public class HttpDBCacheInterceptor implements Interceptor {

    private static final String TAG = "HttpDBCacheInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private Context mContext;
    private HttpCacheDao mHttpCacheDao;
    /**
     * Compared in isCashTimeOut with the seconds since the row's cacheTime; a value of zero or
     * less makes every row stale.
     */
    private long mCacheTimeWithNet;//统一设置有网时缓存有效期(秒)
    /**
     * Only used as the max-stale value on built responses; zero or less falls back to 604800
     * seconds, which is 7 days.
     */
    private long mCacheTimeWithoutNet;//统一设置无网缓存有效期(秒)

    public HttpDBCacheInterceptor(Context con, long cacheTimeWithNet, long cacheTimeWithoutNet) {
        this.mContext = con;
        this.mCacheTimeWithNet = cacheTimeWithNet;
        this.mCacheTimeWithoutNet = cacheTimeWithoutNet;
        // One DAO is taken from the context here and used for every lookup and insert this
        // interceptor makes.
        this.mHttpCacheDao = HttpCacheDao.getInstance(con);
    }

    /**
     * 添加时间戳请求参数
     *
     * @param request 请求实体类
     * @param ts      时间戳
     */
    private Request addTimeStampRequest(Request request, String ts) {
        // A null or empty ts is sent as "0", the same value the time-stamp path uses when the
        // stored row is missing or stale.
        if (TextUtils.isEmpty(ts)) {
            ts = "0";
        }
        // addQueryParameter appends, so a path "/list?page=1" becomes "/list?page=1&ts=0" and any
        // ts already in the URL is kept.
        HttpUrl addTimeStampsHttpUrl = request.url().newBuilder().addQueryParameter("ts", ts).build();
        return request.newBuilder().url(addTimeStampsHttpUrl).build();
    }

    /**
     * 构造缓存返回的response
     */
    private Response buildResponse(String responseString, Request request) {
        // Null tells callers there is nothing to replay, so they fall back to the network or to
        // the live response.
        if (TextUtils.isEmpty(responseString) || request == null) {
            return null;
        }
        // Everything comes from the stored string: status 200, empty message, HTTP/2, a JSON body
        // and a built Cache-Control header; no server headers are carried over.
        return new Response.Builder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + (mCacheTimeWithoutNet <= 0 ? 60 * 60 * 24 * 7 : mCacheTimeWithoutNet))
                .body(ResponseBody.create(MediaType.parse("application/json"), responseString.getBytes()))
                .request(request)
                .message("")
                .protocol(Protocol.HTTP_2)
                .code(200)
                .build();
    }

    /**
     * 网络请求拦截链接
     */
    private Response chainProceed(Interceptor.Chain chain, Request request, String requestKey) throws IOException {
        try {
            // Only an IOException falls back to the cache; an HTTP error status is returned as is,
            // and insertDB stores nothing unless code is "Y".
            Response response = chain.proceed(request);
            //添加数据库
            ResponseBody responseBody = response.body();
            // insertDB reads a cloned buffer, so the body of the response returned below is still
            // unread for the caller.
            insertDB(requestKey, responseBody);
            LogUtil.info(TAG, "有网络走网络 请求");
            return response;
        } catch (IOException e) {
            //请求失败从缓存读取
            Response response = loadCache(request, requestKey);
            if (response == null) {
                // The original network error is rethrown when there is no stored row or its JSON
                // is empty.
                throw e;
            }
            return response;
        }
    }

    /**
     * 检查请求回来的正常字段data字段是不是为null  null不存数据库
     *
     * @param responseJson 请求返回的json字符串
     * @return true 数据不为空true 存数据库，false 数据不存数据库
     */
    private boolean checkResponseObj(String responseJson) {
        boolean checkData = false;
        try {
            JSONObject responseJsonObject = new JSONObject(responseJson);
            // getString throws when code or data is missing; the catch below then leaves the
            // result false.
            String code = responseJsonObject.getString("code");
            if (!TextUtils.isEmpty(code) && "Y".equals(code)) {
                String dataStr = responseJsonObject.getString("data");
                // getString gives the value's text form, so {"code":"Y","data":[]} yields false
                // and {"code":"Y","data":{"id":1}} yields true.
                if (!TextUtils.isEmpty(dataStr) && !dataStr.equals("{}") && !dataStr.equals("[]") && !dataStr.equals("null")) {
                    LogUtil.debug(TAG, "data 不为空");
                    checkData = true;
                } else {
                    LogUtil.debug(TAG, "data 数据为空");
                }
            }
        } catch (Exception e) {
            LogUtil.info(TAG, "data error:" + e.getMessage());
        }
        return checkData;
    }

    /**
     * 从数据库缓存里面判断时间戳是否能够在缓存中获取
     *
     * @return true 超时 (如果缓存的字段data 为null 直接返回超时)
     */
    private boolean isCashTimeOut(HttpCacheBean cacheBean) {
        if (cacheBean == null) {
            return true;
        }
        String responseJson = cacheBean.getResponseJson();
        long responseCacheTime = cacheBean.getCacheTime();
        // cacheTime is in milliseconds. With mCacheTimeWithNet at 10800, a row saved 7200 s ago is
        // fresh and one saved 10800 s ago is stale.
        long elapsedSeconds = (System.currentTimeMillis() - responseCacheTime) / 1000;
        // A stored body that fails checkResponseObj counts as timed out, whatever its age.
        return !checkResponseObj(responseJson) || elapsedSeconds >= mCacheTimeWithNet;
    }

    /**
     * 从数据库缓存重获取请求头带时间戳标示的时间戳
     * 直接通过数据库查询出来返回值 data字段 里面有值解析出来ts 没就使用0 请求的时候
     */
    private String getCashRequestTimeStamp(HttpCacheBean cacheBean) {
        // "0" is returned for a null row, empty JSON, a code other than "Y", a missing field or
        // any parse error.
        String requestTimeStamp = "0";
        if (cacheBean == null) {
            return requestTimeStamp;
        }
        try {
            String responseJson = cacheBean.getResponseJson();
            if (TextUtils.isEmpty(responseJson)) {
                return requestTimeStamp;
            }
            JSONObject responseJsonObject = new JSONObject(responseJson);
            String code = responseJsonObject.getString("code");
            if (!TextUtils.isEmpty(code) && "Y".equals(code)) {
                String dataStr = responseJsonObject.getString("data");
                if (!TextUtils.isEmpty(dataStr)) {
                    // data must be a JSON object holding ts: {"code":"Y","data":{"ts":"42"}}
                    // yields "42", while an array in data throws and leaves "0".
                    JSONObject dataJsonObject = new JSONObject(dataStr);
                    String ts = dataJsonObject.getString("ts");
                    if (!TextUtils.isEmpty(ts)) {
                        requestTimeStamp = ts;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.info(TAG, "getCashRequestTimeStamp error:" + e.getMessage());
        }
        return requestTimeStamp;
    }

    /**
     * 从buffer 里面获取请求的json数据返回请求的json string
     */
    private String getResponseJsonStr(ResponseBody responseBody) {
        String requestJsonStr = "";
        try {
            BufferedSource source = responseBody.source();
            // Buffers the whole body; reading from a clone of the buffer leaves the source
            // unconsumed for whoever reads the response next. On IOException the method returns
            // "".
            source.request(Long.MAX_VALUE);
            Buffer clone = source.buffer().clone();
            requestJsonStr = clone.readString(UTF8);
        } catch (IOException e) {
            LogUtil.debug(TAG, "getResponseJsonStr->" + e.getMessage());
        }
        return requestJsonStr;
    }

    /**
     * 存放数据库
     */
    private void insertDB(String requestKey, ResponseBody responseBody) throws IOException {
        if (responseBody == null) {
            return;
        }
        String responseJsonStr = getResponseJsonStr(responseBody);
        // insertOrReplace overwrites any row with the same key, so each key holds only the latest
        // accepted body.
        if (checkResponseObj(responseJsonStr)) {
            LogUtil.debug(TAG, "插入->" + this.mHttpCacheDao.insertOrReplace(requestKey, responseJsonStr));
        }
    }

    /**
     * 获取请求头标示
     *
     * @return true 有请求头
     */
    private boolean isContainHeader(String headerType, String checkValue, Request request) {
        boolean isHaveHeader = false;
        // Every value of the header is checked; a match on any of them counts.
        List<String> netType = request.headers(headerType);
        if (netType == null) {
            return isHaveHeader;
        }
        if (netType.size() == 0) {
            return false;
        }
        for (int i = 0; i < netType.size(); i++) {
            String type = netType.get(i);
            if (!TextUtils.isEmpty(type) && checkValue.equals(type)) {
                isHaveHeader = true;
                break;
            }
        }
        Request.Builder requestBuilder = request.newBuilder();
        if (isHaveHeader && requestBuilder != null) {
            requestBuilder.removeHeader(headerType);
        }
        return isHaveHeader;
    }

    /**
     * 返回缓存的response
     */
    private Response loadCache(Request requestBuilder, String requestKey) {
        // Null when there is no row; buildResponse also gives null when the stored JSON is empty.
        HttpCacheBean cacheBean = mHttpCacheDao.query(requestKey);
        if (cacheBean == null) {
            return null;
        }
        return buildResponse(cacheBean.getResponseJson(), requestBuilder);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //只去缓存Get 请求上面的数据
        if (!"GET".equals(request.method())) {
            return chain.proceed(request);
        }
        //请求参数。针对下面的需求接口是get的做缓存 五花八门的请求各有各的规则，为了通用需要将其中能变化的请求地址和参数拼装起来唯一标识数据库中的一条数据
        StringBuffer requestKey = new StringBuffer();

        //获取拼装信息
        HttpUrl url = request.url();
        // The key is the full URL including its query string, so a different query gives a
        // different row.
        String urlStr = url.toString();
        if (!TextUtils.isEmpty(urlStr)) {
            requestKey.append(urlStr);
            LogUtil.info(TAG, "url->" + urlStr);
        }
        //获取到请求的参数
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            RequestBody requestBody = request.body();
            //写入数据到缓冲区
            requestBody.writeTo(buffer);
            // The body text is appended so requests that differ only in their body get separate
            // rows.
            String params = buffer.readString(Charset.forName("UTF-8"));
            if (!TextUtils.isEmpty(params)) {
                requestKey.append(params);
                LogUtil.info(TAG, "requestKey->" + requestKey.toString());
            }
        }
        //无网络强制走缓存
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            HttpCacheBean cacheBean = mHttpCacheDao.query(requestKey.toString());
            if (cacheBean == null) {
                //没网络且数据库没缓存值，走正常流程
                return chain.proceed(request);
            }
            Response buildResponse = buildResponse(cacheBean.getResponseJson(), request);
            if (buildResponse != null) {
                return buildResponse;
            }
            // Reached when the stored JSON is empty.
            return chain.proceed(request);
        }
        // 请求头 net_is_use_cash 为1 有网络取最新 请求失败取缓存
        if (NetworkUtils.isNetworkAvailable(mContext) && isContainHeader("net_is_use_cash", "1", request)) {
            LogUtil.info(TAG, "有网走网络 无网走缓存->");
            return chainProceed(chain, request, requestKey.toString());
        }
        // 时间戳标示缓存
        HttpCacheBean cacheBean = mHttpCacheDao.query(requestKey.toString());
        if (isContainHeader("net_use_time_stamp_cash", "1", request)) {
            String cashRequestTimeStamp = getCashRequestTimeStamp(cacheBean);
            // The stored ts is reused only while the row is fresh; otherwise the server gets ts=0.
            if (isCashTimeOut(cacheBean)) {//缓存不存在或已超出有效期 时间戳置0
                cashRequestTimeStamp = "0";
                LogUtil.info(TAG, "时间戳缓存 缓存超时->" + cashRequestTimeStamp);
            }
            LogUtil.info(TAG, "时间戳缓存 timeStamp->" + cashRequestTimeStamp);
            Request changeRequest = addTimeStampRequest(request, cashRequestTimeStamp);
            Response response = chain.proceed(changeRequest);
            ResponseBody responseBody = response.body();
            // The body is read through a clone, so insertDB below can read the same bytes again.
            String responseJsonStr = getResponseJsonStr(responseBody);
            LogUtil.info(TAG, "时间戳缓存 responseJsonStr->" + responseJsonStr);
            if (checkResponseObj(responseJsonStr)) {//请求有值 将更新覆盖去接口参数带有缓存时间戳的值存数据库
                LogUtil.info(TAG, "时间戳缓存 返回的data数据不为空则刷新数据缓存的请求响应");
                insertDB(requestKey.toString(), responseBody);
            } else {//请求无值 则去取数据库缓存的响应返回对应接口带有缓存时间戳的数据
                // The stored JSON replaces the new text even when the row has aged past
                // mCacheTimeWithNet.
                if (cacheBean != null) {
                    String cacheJsonStr = cacheBean.getResponseJson();
                    if (!TextUtils.isEmpty(cacheJsonStr)) {
                        LogUtil.info(TAG, "时间戳缓存 返回的data数据为空则 取数据库缓存的响应返回");
                        responseJsonStr = cacheJsonStr;
                    }
                }
            }
            // When a JSON string is available, the returned response is rebuilt from it as a 200
            // with cache headers, so the server's status and headers are not passed on.
            Response changeResponse = buildResponse(responseJsonStr, changeRequest);
            // Null only when no JSON text was read and none was stored; the live response is then
            // passed on.
            if (changeResponse == null) {
                return response;
            }
            return changeResponse;
        }
        // 正常请求 判断是否在缓存时间内 缓存时间内取缓存返回否则请求最新数据并存数据库 请求失败时返回数据库缓存
        LogUtil.info(TAG, "走3小时缓存机制");
        try {
            // Fresh means younger than mCacheTimeWithNet with stored data that passes
            // checkResponseObj.
            if (cacheBean != null && !isCashTimeOut(cacheBean)) {
                LogUtil.debug(TAG, "返回缓存");
                Response response = buildResponse(cacheBean.getResponseJson(), request);
                if (response != null) {
                    return response;
                }
            }
            Response response = chain.proceed(request);
            LogUtil.info(TAG, "无缓存 有网络 请求->");
            ResponseBody responseBody = response.body();
            insertDB(requestKey.toString(), responseBody);
            return response;
        } catch (Exception e) {
            if (cacheBean == null) {
                throw e;
            } else {
                Response response = buildResponse(cacheBean.getResponseJson(), request);
                if (response == null) {
                    throw e;
                }
                return response;
            }
        }
    }
}
