/*
 * Retrofit interface whose single call downloads a file from a full URL as a raw response body.
 */
package com.calsalia.baseproject.base;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface BaseService {
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
