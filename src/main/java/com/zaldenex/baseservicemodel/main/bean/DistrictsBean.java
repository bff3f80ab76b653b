/*
 * Region leaf that Gson fills from the keys id and mc and that Android passes between components
 * as a Parcelable, writing and reading the two strings in the same order.
 */
package com.zaldenex.baseservicemodel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * District level of the region tree, the leaves under a CitysBean.
 */
public class DistrictsBean implements Parcelable {
    /**
     * id : 区ID
     * mc : 区名称
     */

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("mc")
    private String name;

    public DistrictsBean() {
    }

    public String getName() {
        // A missing mc key leaves name null, so callers get "" instead and can display or
        // concatenate it without a null check.
        return name == null ? "" : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, then name) must match the read order in the Parcel constructor, or
        // the two values swap on the receiving side.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected DistrictsBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * The CREATOR field is what Android uses to rebuild the bean from a Parcel, one bean or an
     * array of a given size.
     */
    public static final Parcelable.Creator<DistrictsBean> CREATOR = new Parcelable.Creator<DistrictsBean>() {
        @Override
        public DistrictsBean createFromParcel(Parcel source) {
            return new DistrictsBean(source);
        }

        @Override
        public DistrictsBean[] newArray(int size) {
            return new DistrictsBean[size];
        }
    };
}
