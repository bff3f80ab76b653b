/*
 * Handles the server reply to the city-data request made by fetchCityData. If the reply is flagged
 * as updated and carries a list, the list is turned into JSON and saved to a file. Its timestamp
 * is then stored and the JSON parsed for the caller. Otherwise the saved file is read through
 * LocalCityDataCallback, which reads this object's context and callback fields. Network errors and
 * server failures go straight to the caller's onParseFail.
 */
package com.calsalia.baseproject.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.zaldenex.baseservicemodel.main.bean.CityDataBean;
import com.zaldenex.baseservicemodel.main.bean.ProvincesBean;

import java.util.ArrayList;

class CityDataRequestCallback implements NetRequestCallback<BaseResponse<CityDataBean>> {

    /**
     * Package-private so LocalCityDataCallback can reuse the same context for a later full
     * request.
     */
    final Context context;
    /**
     * Final receiver of every outcome, whichever path (update, local file or full request)
     * produces it.
     */
    final CityParseUtil.ParseDataCallback callback;

    CityDataRequestCallback(Context context, CityParseUtil.ParseDataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSucceed(BaseResponse<CityDataBean> response) {
        CityDataBean data = response.getData();
        // Only an exact "Y" counts as an update; a missing flag reads the local file.
        String isUpdate = data.getIsUpdate();
        ArrayList<ProvincesBean> cityList = data.getCityList();
        if ("Y".equals(isUpdate) && cityList != null) {
            //有更新，保存到文件并存储时间戳
            String json = new Gson().toJson(cityList);
            // The timestamp is written only inside onGetFinish, after the file save succeeds, so a
            // failed save keeps the old timestamp.
            CityParseUtil.saveCityJson(context, json, new CityParseUtil.GetJsonCallback() {
                @Override
                public void onGetFinish(String result) {
                    //文件保存成功时，将时间戳存储到本地
                    PreferenceStore.getInstance().putLong(CityParseUtil.TIME_STAMP_KEY, data.getTimeStamp());
                    //解析数据
                    CityParseUtil.parseCityData(json, callback);
                }

                @Override
                public void onGetFail(String msg) {
                    callback.onParseFail(msg);
                }
            });
        } else {
            //读取本地文件
            CityParseUtil.readCityJsonFile(context, new LocalCityDataCallback(this));
        }
    }

    @Override
    public void onError(HttpThrowable throwable) {
        if (callback != null) {
            // A transport-level failure gets a fixed message, while onFailed below passes on the
            // server's own message.
            callback.onParseFail("网络错误，请检查您的网络连接");
        }
    }

    @Override
    public void onFailed(String code, String message) {
        if (callback != null) {
            callback.onParseFail(message);
        }
    }
}
