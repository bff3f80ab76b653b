/*
 * Province level of the region tree held in CityDataBean's list: an id, a name and a list of
 * CitysBean entries, each carrying its own districts. Gson builds it through the public
 * no-argument constructor, using the JSON keys id, mc and list.
 */
package com.zaldenex.baseservicemodel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProvincesBean implements Parcelable {
    /**
     * id : 省ID
     * mc : 名称
     * list : [{"id":"市ID","mc":"市名称","list":[{"id":"区ID","mc":"区名称"}]}]
     */

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("mc")
    private String name;
    @Expose
    @SerializedName("list")
    private ArrayList<CitysBean> cityList;

    public ProvincesBean() {
    }

    public ArrayList<CitysBean> getCityList() {
        return cityList;
    }

    /**
     * Returns an empty string instead of null, as getName also does, so display code needs no null
     * check.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setCityList(ArrayList<CitysBean> cityList) {
        this.cityList = cityList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the plain name, which is null if the mc key was absent, unlike getName.
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the nested list makes each CitysBean write its own districts too, so one call
        // parcels the whole subtree. The constructor below must read the values in this same
        // order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.cityList);
    }

    protected ProvincesBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cityList = in.createTypedArrayList(CitysBean.CREATOR);
    }

    public static final Creator<ProvincesBean> CREATOR = new Parcelable.Creator<ProvincesBean>() {
        @Override
        public ProvincesBean createFromParcel(Parcel source) {
            return new ProvincesBean(source);
        }

        @Override
        public ProvincesBean[] newArray(int size) {
            return new ProvincesBean[size];
        }
    };
}
