/*
 * Maps the JSON keys ms, imgMax, imgMin, imgPath and dt to five strings and passes them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must list the
 * fields in the same order, and CREATOR rebuilds the object from that stream.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinueQuestionInfoBean implements Parcelable{

    /**
     * All five fields are strings, dt included, so parsing does no conversion and any of them is
     * null when its key is absent.
     */
    @Expose
    @SerializedName("ms")
    private String stuDesc;
    @Expose
    @SerializedName("imgMax")
    private String stuPicBig;
    @Expose
    @SerializedName("imgMin")
    private String stuPic;
    @Expose
    @SerializedName("imgPath")
    private String stuPicPath;
    @Expose
    @SerializedName("dt")
    private String continueTime;

    public ContinueQuestionInfoBean() {
    }

    public String getContinueTime() {
        return continueTime;
    }

    public String getStuDesc() {
        return stuDesc;
    }

    public String getStuPic() {
        return stuPic;
    }

    public String getStuPicBig() {
        return stuPicBig;
    }

    public String getStuPicPath() {
        return stuPicPath;
    }

    public void setContinueTime(String continueTime) {
        this.continueTime = continueTime;
    }

    public void setStuDesc(String stuDesc) {
        this.stuDesc = stuDesc;
    }

    public void setStuPic(String stuPic) {
        this.stuPic = stuPic;
    }

    public void setStuPicBig(String stuPicBig) {
        this.stuPicBig = stuPicBig;
    }

    public void setStuPicPath(String stuPicPath) {
        this.stuPicPath = stuPicPath;
    }

    @Override
    public String toString() {
        return "ContinueQuestionInfoBean{" +
                "continueTime='" + continueTime + '\'' +
                ", stuDesc='" + stuDesc + '\'' +
                ", stuPic='" + stuPic + '\'' +
                ", stuPicBig='" + stuPicBig + '\'' +
                ", stuPicPath='" + stuPicPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is stuDesc, stuPic, stuPicBig, stuPicPath, continueTime: stuPic precedes
        // stuPicBig here although the fields are declared the other way round, and the reader
        // follows this write order, not the declaration order.
        dest.writeString(this.stuDesc);
        dest.writeString(this.stuPic);
        dest.writeString(this.stuPicBig);
        dest.writeString(this.stuPicPath);
        dest.writeString(this.continueTime);
    }

    /**
     * Adding a field means putting a readString here and a writeString in writeToParcel at the
     * same position; otherwise every later value shifts into the wrong field.
     */
    protected ContinueQuestionInfoBean(Parcel in) {
        this.stuDesc = in.readString();
        this.stuPic = in.readString();
        this.stuPicBig = in.readString();
        this.stuPicPath = in.readString();
        this.continueTime = in.readString();
    }

    public static final Creator<ContinueQuestionInfoBean> CREATOR = new Creator<ContinueQuestionInfoBean>() {
        @Override
        public ContinueQuestionInfoBean createFromParcel(Parcel source) {
            return new ContinueQuestionInfoBean(source);
        }

        @Override
        public ContinueQuestionInfoBean[] newArray(int size) {
            return new ContinueQuestionInfoBean[size];
        }
    };
}
