/*
 * Holds the newest app version record that the home response carries under its lastVersion key.
 * Gson fills each field from the JSON key in its SerializedName, and the Parcelable methods let
 * the record pass between Android components. writeToParcel and the Parcel constructor must keep
 * one shared order: versionCode, versionName, apkLink, versionDesc, lastCodeVersion, isStore. That
 * order differs from the order the fields are declared in.
 */
package com.zaldenex.baseservicemodel.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取最新版本信息
 */
public class AppVersionBean implements Parcelable {
    /**
     * id : 最新apk版本
     * code : 版本名称
     * nr : 更新内容
     * link : 最新apk下载地址
     * lastUp : 版本更新标记
     * isStore : 是否可从应用商店更新
     */

    @Expose
    @SerializedName("id")
    private long versionCode;
    @Expose
    @SerializedName("code")
    private String versionName;
    @Expose
    @SerializedName("nr")
    private String versionDesc;
    @Expose
    @SerializedName("link")
    private String apkLink;
    /**
     * Read from the JSON key lastUp and kept as a long like versionCode, so a missing key leaves
     * it at 0 rather than null.
     */
    @Expose
    @SerializedName("lastUp")
    private long lastCodeVersion;
    @Expose
    @SerializedName("isStore")
    private String isStore;

    /**
     * Reads the six values back in exactly the order writeToParcel wrote them. Swapping two reads
     * of the same type, such as apkLink and versionDesc, would not fail; it would quietly put one
     * string into the other's field.
     */
    protected AppVersionBean(Parcel in) {
        versionCode = in.readLong();
        versionName = in.readString();
        apkLink = in.readString();
        versionDesc = in.readString();
        lastCodeVersion = in.readLong();
        isStore = in.readString();
    }

    public String getApkLink() {
        return apkLink;
    }

    public String getIsStore() {
        return isStore;
    }

    public long getLastCodeVersion() {
        return lastCodeVersion;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkLink(String apkLink) {
        this.apkLink = apkLink;
    }

    public void setIsStore(String isStore) {
        this.isStore = isStore;
    }

    public void setLastCodeVersion(long lastCodeVersion) {
        this.lastCodeVersion = lastCodeVersion;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "AppVersionBean{" +
                "apkLink='" + apkLink + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", versionDesc='" + versionDesc + '\'' +
                ", lastCodeVersion=" + lastCodeVersion +
                ", isStore='" + isStore + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(versionCode);
        dest.writeString(versionName);
        dest.writeString(apkLink);
        dest.writeString(versionDesc);
        dest.writeLong(lastCodeVersion);
        dest.writeString(isStore);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<AppVersionBean> CREATOR = new Creator<AppVersionBean>() {
        @Override
        public AppVersionBean createFromParcel(Parcel in) {
            return new AppVersionBean(in);
        }

        @Override
        public AppVersionBean[] newArray(int size) {
            return new AppVersionBean[size];
        }
    };
}
