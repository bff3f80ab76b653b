/*
 * Loads the city hierarchy (provinces, cities, districts) used by the picker lists. It first sends
 * the stored timestamp, then either saves fresh server data or falls back to a JSON copy kept in
 * the app's files directory. If that copy is empty, it requests the full list again with
 * requestCityData. File reads, writes and parsing each run on the RxJava io scheduler, and their
 * results come back on the Android main thread. Callers get four lists from ParseDataCallback, or
 * one error message. The stored timestamp and the saved file are the state shared between calls.
 */
package com.calsalia.baseproject.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalia.easydev.http.bean.BaseResponse;
import com.calsalia.easydev.http.support.observer.NetRequestCallback;
import com.calsalia.easydev.http.support.throwable.HttpThrowable;
import com.zaldenex.baseservicemodel.main.MainService;
import com.zaldenex.baseservicemodel.main.bean.CityDataBean;
import com.zaldenex.baseservicemodel.main.bean.CitysBean;
import com.zaldenex.baseservicemodel.main.bean.DistrictsBean;
import com.zaldenex.baseservicemodel.main.bean.ProvincesBean;

import com.calsalia.easydev.EasyDev;
import com.calsalia.easydev.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class CityParseUtil {

    /**
     * Both readCityJsonFile and saveCityJson build the path from getFilesDir plus this name, so
     * they always point at the same file.
     */
    public static final String CITY_DATA_FILE_NAME = "china_city_data.json";
    /**
     * Preference key for the server timestamp that belongs to the saved file; it is written only
     * after a successful save.
     */
    public static final String TIME_STAMP_KEY = "city_data_time_stamp";


    /**
     * 获取城市数据
     * 携带本地时间戳请求接口，有更新则存储到本地并解析
     * 否则读取本地json文件解析，本地文件为空时重新请求全部数据
     */
    public static void fetchCityData(Context context, ParseDataCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onParseFail("Context is null");
            }
            return;
        }
        // The stored timestamp goes to the server as a decimal string.
        long cityDataTimeStamp = PreferenceStore.getInstance().getLong(TIME_STAMP_KEY);
        final Observable<BaseResponse<CityDataBean>> api = EasyDev.httpManager().getService(MainService.class).getCityData(String.valueOf(cityDataTimeStamp));
        EasyDev.httpManager().commonFilterRequest(api, null,
                new CityDataRequestCallback(context, callback));
    }


    /**
     * 从文件系统读取城市json文件
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void readCityJsonFile(Context context, GetJsonCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String jsonFilePath = context.getFilesDir().getAbsolutePath() + File.separator + CITY_DATA_FILE_NAME;
                File jsonFile = new File(jsonFilePath);
                // A missing file emits an empty string rather than an error, and
                // LocalCityDataCallback reads that as "no local data".
                if (jsonFile.exists()) {
                    emitter.onNext(FileUtils.readText(jsonFile, "UTF-8"));
                } else {
                    emitter.onNext("");
                }
            }
        });
        // Each of these Observables emits one value and never calls onComplete, so only onNext or
        // onError reach the callback, and always on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String data) {
                        if (callback != null) {
                            callback.onGetFinish(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onGetFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 将城市Json保存到文件系统
     *
     * @param context  上下文
     * @param json     json字符串
     * @param callback 回调
     */
    public static void saveCityJson(Context context, String json, GetJsonCallback callback) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Empty JSON skips the write but still emits, so onGetFinish runs even though
                // nothing was saved.
                if (!TextUtils.isEmpty(json)) {
                    //本地存储一份
                    String jsonFilePath = context.getFilesDir().getAbsolutePath() + File.separator + CITY_DATA_FILE_NAME;
                    FileUtils.writeText(new File(jsonFilePath), json, false);
                }
                // The emitted string is always empty, and callers ignore it.
                emitter.onNext("");
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String data) {
                        if (callback != null) {
                            callback.onGetFinish(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onGetFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 解析城市json数据
     *
     * @param json     json字符串
     * @param callback 回调
     */
    public static void parseCityData(String json, CityParseUtil.ParseDataCallback callback) {
        // These lists are filled on the io thread and read in onNext on the main thread. onNext
        // comes only after the loop ends, so the callback sees them complete.
        ArrayList provinces = new ArrayList();
        ArrayList options1Items = new ArrayList();
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Type listType = new TypeToken<ArrayList<ProvincesBean>>() {
                }.getType();
                // If Gson returns null here or throws on malformed text, the exception in
                // subscribe is routed to onError and reported through onParseFail.
                ArrayList<ProvincesBean> datas = new Gson().fromJson(json, listType);
                for (int i = 0; i < datas.size(); i++) {
                    ArrayList<String> cityData = new ArrayList<>();
                    ArrayList<ArrayList<String>> districtData = new ArrayList<>();
                    ProvincesBean provincesBean = datas.get(i);
                    // Null province entries are skipped in all four lists together, so index i
                    // always refers to the same province in every list.
                    if (provincesBean != null) {
                        // Example: a province with cities A (districts x, y) and B (district z)
                        // gives cityData [A, B] and districtData [[x, y], [z]].
                        for (int j = 0; j < provincesBean.getCityList().size(); j++) {
                            CitysBean citysBean = provincesBean.getCityList().get(j);
                            cityData.add(citysBean.getName());
                            ArrayList<String> districts = new ArrayList<>();
                            for (int k = 0; k < citysBean.getCityList().size(); k++) {
                                districts.add(citysBean.getCityList().get(k).getName());
                            }
                            districtData.add(districts);
                        }
                        //添加省份
                        options1Items.add(provincesBean.getName());
                        //城市数据
                        options2Items.add(cityData);
                        //地区数据
                        options3Items.add(districtData);
                        provinces.add(provincesBean);
                    }
                }
                // The value 1 only signals completion; the results travel in the captured lists.
                emitter.onNext(1);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        if (callback != null) {
                            callback.onParseFinish(provinces, options1Items, options2Items, options3Items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onParseFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 请求城市数据
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void requestCityData(Context context, ParseDataCallback callback) {
        // Uses a fixed "0" instead of the stored timestamp. It is reached from
        // LocalCityDataCallback when the saved file is empty or missing.
        final Observable<BaseResponse<CityDataBean>> api = EasyDev.httpManager().getService(MainService.class).getCityData("0");
        EasyDev.httpManager().commonFilterRequest(api, null, new NetRequestCallback<BaseResponse<CityDataBean>>() {
            @Override
            public void onSucceed(BaseResponse<CityDataBean> response) {
                CityDataBean data = response.getData();
                ArrayList<ProvincesBean> cityList = data.getCityList();
                // Unlike CityDataRequestCallback, the isUpdate flag is not checked here, so any
                // non-null list is saved.
                if (cityList != null) {
                    String json = new Gson().toJson(cityList);
                    saveCityJson(context, json, new CityParseUtil.GetJsonCallback() {
                        @Override
                        public void onGetFail(String message) {
                            callback.onParseFail(message);
                        }

                        @Override
                        public void onGetFinish(String result) {
                            // As in the update path, the timestamp is stored only after the save
                            // succeeds, and parsing starts from the JSON just written.
                            PreferenceStore.getInstance().putLong(TIME_STAMP_KEY, data.getTimeStamp());
                            parseCityData(json, callback);
                        }
                    });
                } else {
                    callback.onParseFail("数据请求为空");
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (callback != null) {
                    callback.onParseFail("网络错误，请检查您的网络连接");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if (callback != null) {
                    callback.onParseFail(message);
                }
            }
        });
    }

    /**
     * 解析数据回调
     */
    public interface ParseDataCallback {

        /**
         * The last three lists run in parallel by index: provincesName[i] goes with citiesName[i],
         * and districtViewName[i][j] lists the districts of city j in province i.
         */
        void onParseFinish(ArrayList<ProvincesBean> provinces,
                           ArrayList<String> provincesName,
                           ArrayList<ArrayList<String>> citiesName,
                           ArrayList<ArrayList<ArrayList<String>>> districtViewName);

        /**
         * Gets a fixed text for network errors, or the server, I/O or parse message for other
         * failures.
         */
        void onParseFail(String error);

    }

    /**
     * 获取json回调
     */
    public interface GetJsonCallback {
        /**
         * 获取成功
         *
         * @param json json字符串
         */
        void onGetFinish(String json);

        /**
         * 获取失败
         *
         * @param msg 原因
         */
        void onGetFail(String msg);
    }

}
