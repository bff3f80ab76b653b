/*
 * Holds one cached HTTP response as HttpCacheDao reads it back: the request key, the JSON body and
 * the time the row was written, which the DAO sets from System.currentTimeMillis().
 */
package com.calsalia.easydev.http.support.dbcache;

public class HttpCacheBean {

	//请求的唯一值
	private String requestKey;
	//后台返回的json
	private String responseJson;
	//缓存的时间
	private long cacheTime;

	/**
	 * Milliseconds since the epoch, taken from the cache_time column, so age is
	 * System.currentTimeMillis() minus this value.
	 */
	public long getCacheTime() {
		return cacheTime;
	}

	public String getRequestKey() {
		return requestKey;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}

	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}

	@Override
	public String toString() {
		return "HttpCacheBean{" +
				"requestKey='" + requestKey + '\'' +
				", responseJson='" + responseJson + '\'' +
				", cacheTime=" + cacheTime +
				'}';
	}
}
