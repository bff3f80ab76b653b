/*
 * Wraps the userList JSON array as a list of TeacherTagBean and carries it through a Parcel as a
 * typed list.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnswerTeacherRetBean implements Parcelable{


    @SerializedName(value = "userList")
    @Expose
    private ArrayList<TeacherTagBean> teacherList;

    /**
     * Rebuilds each element with TeacherTagBean.CREATOR; a null list written by writeTypedList
     * comes back null from createTypedArrayList, so teacherList may still be null after
     * unparceling.
     */
    protected AnswerTeacherRetBean(Parcel in) {
        teacherList = in.createTypedArrayList(TeacherTagBean.CREATOR);
    }

    public static final Creator<AnswerTeacherRetBean> CREATOR = new Creator<AnswerTeacherRetBean>() {
        @Override
        public AnswerTeacherRetBean createFromParcel(Parcel in) {
            return new AnswerTeacherRetBean(in);
        }

        @Override
        public AnswerTeacherRetBean[] newArray(int size) {
            return new AnswerTeacherRetBean[size];
        }
    };

    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the stored list object itself, so changes the caller makes to it show up in this
     * bean.
     */
    public ArrayList<TeacherTagBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(ArrayList<TeacherTagBean> teacherList) {
        this.teacherList = teacherList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(teacherList);
    }
}
