/*
 * Top of the region tree returned by MainService.getCityData: a timestamp, an update flag and a
 * list of provinces, each of which nests cities and then districts. Parceling works down the tree,
 * because writeTypedList calls each ProvincesBean's writeToParcel, which in turn writes its
 * CitysBean list.
 */
package com.zaldenex.baseservicemodel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityDataBean implements Parcelable {
    /**
     * isUpdate : 是否需要更新
     * ts : 这次调用时间戳
     * list : [{"id":"省ID","mc":"省名称","list":[{"id":"市ID","mc":"市名称","list":[{"id":"区ID","mc":"区名称"}]}]}]
     */

    @Expose
    @SerializedName("ts")
    private long timeStamp;
    @Expose
    @SerializedName("isUpdate")
    private String isUpdate;
    @Expose
    @SerializedName("list")
    private ArrayList<ProvincesBean> cityList;

    /**
     * Reads the timestamp, the flag and the list in the order writeToParcel wrote them.
     * createTypedArrayList returns null when a null list was written, so a missing list comes back
     * as null, not as an empty list.
     */
    protected CityDataBean(Parcel in) {
        timeStamp = in.readLong();
        isUpdate = in.readString();
        cityList = in.createTypedArrayList(ProvincesBean.CREATOR);
    }

    public ArrayList<ProvincesBean> getCityList() {
        return cityList;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCityList(ArrayList<ProvincesBean> cityList) {
        this.cityList = cityList;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "CityDataBean{" +
                "timeStamp=" + timeStamp +
                ", isUpdate='" + isUpdate + '\'' +
                ", cityList=" + cityList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeString(isUpdate);
        dest.writeTypedList(cityList);
    }

    /**
     * Android and any parent bean use this Creator to read a CityDataBean from a Parcel.
     */
    public static final Creator<CityDataBean> CREATOR = new Creator<CityDataBean>() {
        @Override
        public CityDataBean createFromParcel(Parcel in) {
            return new CityDataBean(in);
        }

        @Override
        public CityDataBean[] newArray(int size) {
            return new CityDataBean[size];
        }
    };
}
