/*
 * Maps the JSON keys userUrl and teacherNc to two strings and carries them through a Parcel.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinueTeacherInfoBean implements Parcelable{

    @Expose
    @SerializedName("userUrl")
    private String teacherPhoto;
    @Expose
    @SerializedName("teacherNc")
    private String teacherName;

    /**
     * No no-arg constructor is declared; this protected one reads teacherPhoto then teacherName,
     * matching the write order in writeToParcel.
     */
    protected ContinueTeacherInfoBean(Parcel in) {
        teacherPhoto = in.readString();
        teacherName = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so renaming it or
     * making it non-public stops reading.
     */
    public static final Creator<ContinueTeacherInfoBean> CREATOR = new Creator<ContinueTeacherInfoBean>() {
        @Override
        public ContinueTeacherInfoBean createFromParcel(Parcel in) {
            return new ContinueTeacherInfoBean(in);
        }

        @Override
        public ContinueTeacherInfoBean[] newArray(int size) {
            return new ContinueTeacherInfoBean[size];
        }
    };

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    @Override
    public String toString() {
        return "ContinueTeacherInfoBean{" +
                "teacherName='" + teacherName + '\'' +
                ", teacherPhoto='" + teacherPhoto + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes teacherPhoto before teacherName; reordering only this side or only the constructor
     * would swap the two values on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teacherPhoto);
        dest.writeString(this.teacherName);
    }
}
