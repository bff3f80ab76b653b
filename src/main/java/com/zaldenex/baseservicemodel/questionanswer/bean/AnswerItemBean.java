/*
 * Maps one answer entry to the JSON keys nr, id, lx and len, all kept as strings, and passes it
 * between Android components as a Parcelable.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerItemBean implements Parcelable{

    @SerializedName(value = "nr")
    @Expose
    private String answerContent;

    @SerializedName(value = "id")
    @Expose
    private String id;

    @SerializedName(value = "lx")
    @Expose
    private String type;

    /**
     * len is held as a string, so any arithmetic on the media length must parse it first and
     * handle a null or non-numeric value there.
     */
    @SerializedName(value = "len")
    @Expose
    private String mediaLength;

    /**
     * Gives Gson a no-arg constructor to create the object before it sets each mapped field.
     */
    public AnswerItemBean() {
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getId() {
        return id;
    }

    public String getMediaLength() {
        return mediaLength;
    }

    public String getType() {
        return type;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaLength(String mediaLength) {
        this.mediaLength = mediaLength;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AnswerItemBean{" +
                "answerContent='" + answerContent + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", mediaLength='" + mediaLength + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, type, answerContent, mediaLength, unlike the declaration order; the
        // Parcel constructor must read in exactly this order or values land in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.answerContent);
        dest.writeString(this.mediaLength);
    }

    protected AnswerItemBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.answerContent = in.readString();
        this.mediaLength = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object, so it must
     * stay public, static and so named.
     */
    public static final Creator<AnswerItemBean> CREATOR = new Creator<AnswerItemBean>() {
        @Override
        public AnswerItemBean createFromParcel(Parcel source) {
            return new AnswerItemBean(source);
        }

        @Override
        public AnswerItemBean[] newArray(int size) {
            return new AnswerItemBean[size];
        }
    };
}
