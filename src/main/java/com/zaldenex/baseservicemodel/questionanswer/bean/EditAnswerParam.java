/*
 * Carries a boolean flag and ten strings between Android components as a Parcelable: question,
 * test and major ids, a test description, and student description and picture fields in a plain
 * and a Continue set. It has no Gson annotations; callers fill it through setters, and
 * writeToParcel and the Parcel constructor must keep the same eleven-value order.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EditAnswerParam implements Parcelable{

    /**
     * isContinueAsk defaults to false, so a param built with the no-arg constructor reads as false
     * until setContinueAsk(true) is called.
     */
    private boolean isContinueAsk;
    private String questionId;
    private String testId;
    private String majorId;
    private String testDesc;
    private String stuDesc;
    /**
     * The stuContinue fields mirror stuDesc, stuPicBig and stuPicPath as a second set stored
     * independently, so setting one set never changes the other.
     */
    private String stuPicBig;
    private String stuPicPath;
    private String stuContinueDesc;
    private String stuContinuePicBig;
    private String stuContinuePicPath;

    public EditAnswerParam() {
    }

    public String getMajorId() {
        return majorId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getStuContinueDesc() {
        return stuContinueDesc;
    }

    public String getStuContinuePicBig() {
        return stuContinuePicBig;
    }

    public String getStuContinuePicPath() {
        return stuContinuePicPath;
    }

    public String getStuDesc() {
        return stuDesc;
    }

    public String getStuPicBig() {
        return stuPicBig;
    }

    public String getStuPicPath() {
        return stuPicPath;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public String getTestId() {
        return testId;
    }

    public boolean isContinueAsk() {
        return isContinueAsk;
    }

    public void setContinueAsk(boolean continueAsk) {
        isContinueAsk = continueAsk;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStuContinueDesc(String stuContinueDesc) {
        this.stuContinueDesc = stuContinueDesc;
    }

    public void setStuContinuePicBig(String stuContinuePicBig) {
        this.stuContinuePicBig = stuContinuePicBig;
    }

    public void setStuContinuePicPath(String stuContinuePicPath) {
        this.stuContinuePicPath = stuContinuePicPath;
    }

    public void setStuDesc(String stuDesc) {
        this.stuDesc = stuDesc;
    }

    public void setStuPicBig(String stuPicBig) {
        this.stuPicBig = stuPicBig;
    }

    public void setStuPicPath(String stuPicPath) {
        this.stuPicPath = stuPicPath;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    @Override
    public String toString() {
        return "EditAnswerParam{" +
                "isContinueAsk=" + isContinueAsk +
                ", questionId='" + questionId + '\'' +
                ", testId='" + testId + '\'' +
                ", majorId='" + majorId + '\'' +
                ", testDesc='" + testDesc + '\'' +
                ", stuDesc='" + stuDesc + '\'' +
                ", stuPicBig='" + stuPicBig + '\'' +
                ", stuPicPath='" + stuPicPath + '\'' +
                ", stuContinueDesc='" + stuContinueDesc + '\'' +
                ", stuContinuePicBig='" + stuContinuePicBig + '\'' +
                ", stuContinuePicPath='" + stuContinuePicPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a single byte, 1 for true and 0 for false, and must stay first
        // because the constructor reads it first.
        dest.writeByte((byte) (this.isContinueAsk ? 1 : 0));
        // The ten strings follow in declaration order; writeString accepts null and readString
        // returns it as null, so unset fields survive the round trip as null.
        dest.writeString(this.questionId);
        dest.writeString(this.testId);
        dest.writeString(this.majorId);
        dest.writeString(this.testDesc);
        dest.writeString(this.stuDesc);
        dest.writeString(this.stuPicBig);
        dest.writeString(this.stuPicPath);
        dest.writeString(this.stuContinueDesc);
        dest.writeString(this.stuContinuePicBig);
        dest.writeString(this.stuContinuePicPath);
    }

    protected EditAnswerParam(Parcel in) {
        // Any nonzero byte reads as true, so a stored 1 becomes true and 0 becomes false, matching
        // writeToParcel.
        this.isContinueAsk = in.readByte() != 0;
        // Reads the strings in exactly the order writeToParcel wrote them; dropping the testId
        // read, for example, would put the testId string into majorId and shift every later field
        // by one.
        this.questionId = in.readString();
        this.testId = in.readString();
        this.majorId = in.readString();
        this.testDesc = in.readString();
        this.stuDesc = in.readString();
        this.stuPicBig = in.readString();
        this.stuPicPath = in.readString();
        this.stuContinueDesc = in.readString();
        this.stuContinuePicBig = in.readString();
        this.stuContinuePicPath = in.readString();
    }

    /**
     * Android rebuilds the object through this CREATOR by name; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<EditAnswerParam> CREATOR = new Creator<EditAnswerParam>() {
        @Override
        public EditAnswerParam createFromParcel(Parcel source) {
            return new EditAnswerParam(source);
        }

        @Override
        public EditAnswerParam[] newArray(int size) {
            return new EditAnswerParam[size];
        }
    };
}
