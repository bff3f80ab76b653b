/*
 * Maps one unanswered-question record from JSON to thirteen string fields. Several Java names
 * differ from their keys: vipZt fills vipType, zt fills status, dt fills questTime, stId fills
 * testId and ms fills stuDesc. Renaming a Java field is harmless while its @SerializedName stays
 * the same. Editing the annotation string instead breaks parsing silently, leaving that field
 * null.
 */
package com.zaldenex.baseservicemodel.questionanswer.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotAnswerBean {
    //JSON数据保持不变
    //id
    @Expose
    @SerializedName("id")
    private String id;
    //VIP状态 或
    @Expose
    @SerializedName("vipZt")
    private String vipType;
    //待解答状态
    @Expose
    @SerializedName("zt")
    private String status;
    //优先级    Score  优先级
    @Expose
    @SerializedName("score")
    private String score;
    //问题发起时间
    @Expose
    @SerializedName("dt")
    private String questTime;
    //题目ID
    @Expose
    @SerializedName("stId")
    private String testId;
    //专业ID
    @Expose
    @SerializedName("zyId")
    private String majorId;
    //专业简称
    @Expose
    @SerializedName("zyJc")
    private String majorName;
    //问题描写
    @Expose
    @SerializedName("stNr")
    private String testDesc;
    //学生上传补充描述
    @Expose
    @SerializedName("ms")
    private String stuDesc;
    //学生上传图片小标   imgMin路径
    @Expose
    @SerializedName("imgMin")
    private String stuPic;
    //学生上传图片大标  imgMax路径
    @Expose
    @SerializedName("imgMax")
    private String stuPicBig;
    //学生上传图片前缀路径
    @Expose
    @SerializedName("imgPath")
    private String stuPicPath;

    public String getId() {
        return id;
    }

    public String getMajorId() {
        return majorId;
    }

    public String getMajorName() {
        return majorName;
    }

    /**
     * The time comes back exactly as the JSON text. No date parsing or time-zone handling happens
     * here, so callers must parse it themselves.
     */
    public String getQuestTime() {
        return questTime;
    }

    /**
     * The score is kept as a String. Parse it before ordering records, because string comparison
     * puts "10" before "9".
     */
    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getStuDesc() {
        return stuDesc;
    }

    /**
     * Returns only the imgMin value as received. The class never joins it with stuPicPath, so any
     * full path must be built by the caller.
     */
    public String getStuPic() {
        return stuPic;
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

    /**
     * Note that this getter reads the value stored under the JSON key vipZt, not a key named
     * vipType.
     */
    public String getVipType() {
        return vipType;
    }

    /**
     * Setters change only this object. Nothing is sent back or re-serialized unless the caller
     * passes the bean to Gson again.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public void setQuestTime(String questTime) {
        this.questTime = questTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // Prints every field, including null ones as the text null. This makes it easy to see
        // which keys were missing from a parsed response.
        return "NotAnswerBean{" +
                "id='" + id + '\'' +
                ", vipType='" + vipType + '\'' +
                ", status='" + status + '\'' +
                ", score='" + score + '\'' +
                ", questTime='" + questTime + '\'' +
                ", testId='" + testId + '\'' +
                ", majorId='" + majorId + '\'' +
                ", majorName='" + majorName + '\'' +
                ", testDesc='" + testDesc + '\'' +
                ", stuDesc='" + stuDesc + '\'' +
                ", stuPic='" + stuPic + '\'' +
                ", stuPicBig='" + stuPicBig + '\'' +
                ", stuPicPath='" + stuPicPath + '\'' +
                '}';
    }
}
