/*
 * Middle level of the region tree: one city with its id, name and list of districts, nested inside
 * ProvincesBean. The list field is named cityList but holds DistrictsBean items, which Gson fills
 * from the JSON list key.
 */
package com.zaldenex.baseservicemodel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CitysBean implements Parcelable {
    /**
     * id : 市ID
     * mc : 名称
     * list : [{"id":"区ID","mc":"区名称"}]
     */

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("mc")
    private String name;
    @Expose
    @SerializedName("list")
    private ArrayList<DistrictsBean> cityList;

    public CitysBean() {
    }

    public ArrayList<DistrictsBean> getCityList() {
        return cityList;
    }

    /**
     * Maps a null id to an empty string, so callers can use the result without a null check.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setCityList(ArrayList<DistrictsBean> cityList) {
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
        // Returns the raw name, so it yields null where getName would give an empty string.
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.cityList);
    }

    /**
     * Reads the id, the name and the district list in the order writeToParcel wrote them, and
     * hands each district to DistrictsBean.CREATOR.
     */
    protected CitysBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cityList = in.createTypedArrayList(DistrictsBean.CREATOR);
    }

    public static final Parcelable.Creator<CitysBean> CREATOR = new Parcelable.Creator<CitysBean>() {
        @Override
        public CitysBean createFromParcel(Parcel source) {
            return new CitysBean(source);
        }

        @Override
        public CitysBean[] newArray(int size) {
            return new CitysBean[size];
        }
    };
}
