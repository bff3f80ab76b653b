/*
 * Reacts to reading the saved city file for CityDataRequestCallback. Non-empty text is parsed for
 * the original caller. Empty text, which also covers a missing file, starts a full request through
 * requestCityData. Read errors are passed on as parse failures.
 */
package com.calsalia.baseproject.utils;

import android.text.TextUtils;

class LocalCityDataCallback implements CityParseUtil.GetJsonCallback {

    final CityDataRequestCallback requestCallback;

    LocalCityDataCallback(CityDataRequestCallback callback) {
        requestCallback = callback;
    }

    @Override
    public void onGetFinish(String json) {
        if (!TextUtils.isEmpty(json)) {
            CityParseUtil.parseCityData(json, requestCallback.callback);
        } else {
            CityParseUtil.requestCityData(requestCallback.context, requestCallback.callback);
        }
    }

    @Override
    public void onGetFail(String msg) {
        if (requestCallback.callback != null) {
            requestCallback.callback.onParseFail(msg);
        }
    }
}
