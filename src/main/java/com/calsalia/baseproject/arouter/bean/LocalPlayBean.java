/*
 * Parcelable holder of four string IDs (class, chapter, chapter child, video) used to pass a
 * playback target between components. writeToParcel and the Parcel constructor must read and write
 * the fields in the same order, so a new field has to go at the same position in both.
 */
package com.calsalia.baseproject.arouter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalPlayBean implements Parcelable {
    private String classId;
    private String chapterId;
    private String chapterChildId;
    private String videoId;

    public String getChapterChildId() {
        return chapterChildId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getClassId() {
        return classId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setChapterChildId(String chapterChildId) {
        this.chapterChildId = chapterChildId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    @Override
    public String toString() {
        return "LocalPlayBean{" +
                "classId='" + classId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", chapterChildId='" + chapterChildId + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }

    /**
     * Leaves all four fields null; Parcel.writeString and readString carry null through unchanged.
     */
    public LocalPlayBean(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(chapterId);
        dest.writeString(chapterChildId);
        dest.writeString(videoId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would
     * silently put IDs into the wrong fields.
     */
    protected LocalPlayBean(Parcel in){
        classId = in.readString();
        chapterId = in.readString();
        chapterChildId = in.readString();
        videoId = in.readString();
    }



    /**
     * Android looks up this field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<LocalPlayBean> CREATOR = new Creator<LocalPlayBean>() {
        @Override
        public LocalPlayBean createFromParcel(Parcel in) {
            return new LocalPlayBean(in);
        }

        @Override
        public LocalPlayBean[] newArray(int size) {
            return new LocalPlayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
